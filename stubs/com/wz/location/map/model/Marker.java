// Stand-in for the WZ map SDK's com.wz.location.map.model.Marker (not served by Maven Central): a marker placed on a
// WZMap; its info window is only a shown/hidden state.
package com.wz.location.map.model;

public final class Marker {
    public final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }
}
