// Stand-in for the AMap location SDK's class com.amap.location.support.bean.location.AmapLocation: referenced by name only.
package com.amap.location.support.bean.location;

public class AmapLocation {
}
