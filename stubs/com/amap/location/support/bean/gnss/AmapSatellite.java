// Stand-in for the AMap location SDK's class com.amap.location.support.bean.gnss.AmapSatellite: referenced by name only.
package com.amap.location.support.bean.gnss;

public class AmapSatellite {
}
