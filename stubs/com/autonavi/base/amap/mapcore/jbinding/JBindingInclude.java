// Stand-in for the AMap 3D map SDK's com.autonavi.base.amap.mapcore.jbinding.JBindingInclude (not served by Maven
// Central): a marker annotation for the SDK's native binding; nothing reads it here.
package com.autonavi.base.amap.mapcore.jbinding;

public @interface JBindingInclude {
}
