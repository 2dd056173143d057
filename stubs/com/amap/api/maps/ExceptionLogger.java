// Stand-in for the AMap 3D map SDK's interface com.amap.api.maps.ExceptionLogger: referenced by name only.
package com.amap.api.maps;

public interface ExceptionLogger {
}
