// Stand-in for HERE SDK com.here.sdk.mapview.PickMapItemsResult (not served by Maven Central).
package com.here.sdk.mapview;

import java.util.List;

public final class PickMapItemsResult {
    private final List<MapMarkerCluster.Grouping> clusteredMarkers;

    PickMapItemsResult(List<MapMarkerCluster.Grouping> clusteredMarkers) {
        this.clusteredMarkers = clusteredMarkers;
    }

    public List<MapMarkerCluster.Grouping> getClusteredMarkers() {
        return clusteredMarkers;
    }
}
