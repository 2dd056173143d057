// Stand-in for the AMap location SDK's class com.amap.location.type.location.Location: referenced by name only.
package com.amap.location.type.location;

public class Location {
}
