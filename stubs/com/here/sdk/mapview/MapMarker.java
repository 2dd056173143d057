// Stand-in for HERE SDK com.here.sdk.mapview.MapMarker (not served by Maven Central): keeps its place, image and
// metadata.
package com.here.sdk.mapview;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.Metadata;

public final class MapMarker {
    public final GeoCoordinates coordinates;
    public final MapImage image;
    public Metadata metadata;
    public boolean overlapAllowed;

    public MapMarker(GeoCoordinates coordinates, MapImage image) {
        this.coordinates = coordinates;
        this.image = image;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setOverlapAllowed(boolean overlapAllowed) {
        this.overlapAllowed = overlapAllowed;
    }
}
