// Stand-in for the AMap location SDK's class com.amap.location.support.bean.AmapFps: referenced by name only.
package com.amap.location.support.bean;

public class AmapFps {
}
