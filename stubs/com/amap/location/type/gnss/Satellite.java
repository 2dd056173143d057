// Stand-in for the AMap location SDK's class com.amap.location.type.gnss.Satellite: referenced by name only.
package com.amap.location.type.gnss;

public class Satellite {
}
