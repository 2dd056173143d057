/*
 * Declares a package-private callback that receives a long timestamp and a float array of data.
 */
package com.amap.location.fusion.sensor;

interface SensorListenerA {
    void onSensorData(long timestamp, float[] data);
}
