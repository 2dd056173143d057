// Stand-in for the AMap location SDK's class com.amap.location.support.handler.AmapLooper: referenced by name only.
package com.amap.location.support.handler;

public class AmapLooper {
}
