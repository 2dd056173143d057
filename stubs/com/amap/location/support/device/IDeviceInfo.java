// Stand-in for the AMap location SDK's com.amap.location.support.device.IDeviceInfo (not served by Maven Central).
package com.amap.location.support.device;

public interface IDeviceInfo {
    String getDeviceMode();

    String getBrand();

    int getSystemVersionInt();
}
