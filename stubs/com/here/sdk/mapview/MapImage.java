// Stand-in for HERE SDK com.here.sdk.mapview.MapImage (not served by Maven Central): a decoded bitmap.
package com.here.sdk.mapview;

import android.graphics.Bitmap;

public final class MapImage {
    public final Bitmap bitmap;

    MapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
