// Stand-in for HERE SDK com.here.sdk.mapview.MapMarkerCluster (not served by Maven Central): keeps its markers; a
// pick on the map returns the hit ones as one Grouping.
package com.here.sdk.mapview;

import com.here.sdk.core.Color;

import java.util.ArrayList;
import java.util.List;

public final class MapMarkerCluster {
    public static final class ImageStyle {
        public final MapImage image;

        public ImageStyle(MapImage image) {
            this.image = image;
        }
    }

    public static final class CounterStyle {
        public Color textColor;
        public double fontSize;
        public int maxCountNumber;
    }

    public static final class Grouping {
        public final List<MapMarker> markers;

        Grouping(List<MapMarker> markers) {
            this.markers = markers;
        }
    }

    public final ImageStyle imageStyle;
    public final CounterStyle counterStyle;
    public final List<MapMarker> markers = new ArrayList<>();

    public MapMarkerCluster(ImageStyle imageStyle, CounterStyle counterStyle) {
        this.imageStyle = imageStyle;
        this.counterStyle = counterStyle;
    }

    public void addMapMarker(MapMarker marker) {
        markers.add(marker);
    }
}
