/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.amap.location.coordinate;

public interface Marker2 {
}
