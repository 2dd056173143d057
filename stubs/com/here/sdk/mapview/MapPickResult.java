// Stand-in for HERE SDK com.here.sdk.mapview.MapPickResult (not served by Maven Central).
package com.here.sdk.mapview;

public final class MapPickResult {
    private final PickMapItemsResult mapItems;

    MapPickResult(PickMapItemsResult mapItems) {
        this.mapItems = mapItems;
    }

    public PickMapItemsResult getMapItems() {
        return mapItems;
    }
}
