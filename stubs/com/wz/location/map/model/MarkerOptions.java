// Stand-in for the WZ map SDK's com.wz.location.map.model.MarkerOptions (not served by Maven Central).
package com.wz.location.map.model;

import android.graphics.Bitmap;

public final class MarkerOptions {
    private LatLng position;
    private String title, snippet;
    public Bitmap icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
