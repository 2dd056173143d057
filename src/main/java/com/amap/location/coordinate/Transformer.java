/*
 * Declares one operation that maps a double array to another double array.
 */
package com.amap.location.coordinate;

public interface Transformer {
    double[] transform(double[] tarLatlng);
}
