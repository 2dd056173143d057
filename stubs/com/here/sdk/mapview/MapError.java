// Stand-in for HERE SDK com.here.sdk.mapview.MapError (not served by Maven Central); the stand-in scene never fails.
package com.here.sdk.mapview;

public enum MapError {
    SCENE_NOT_LOADED
}
