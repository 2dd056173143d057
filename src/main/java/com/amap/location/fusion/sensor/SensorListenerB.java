/*
 * Declares a package-private callback with the same signature as SensorListenerA, but as a
 * distinct type.
 */
package com.amap.location.fusion.sensor;

interface SensorListenerB {
    void onSensorData(long timestamp, float[] data);
}
