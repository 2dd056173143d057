// Stand-in for the AMap 3D map SDK's obfuscated options base class com.amap.api.maps.model.a_2: referenced by name only.
package com.amap.api.maps.model;

public class a_2 {
}
