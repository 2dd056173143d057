// Stand-in for HERE SDK com.here.sdk.mapview.MapImageFactory (not served by Maven Central).
package com.here.sdk.mapview;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

public final class MapImageFactory {
    public static MapImage fromResource(Resources resources, int resourceId) {
        return new MapImage(BitmapFactory.decodeResource(resources, resourceId));
    }
}
