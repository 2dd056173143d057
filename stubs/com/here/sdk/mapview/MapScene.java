// Stand-in for HERE SDK com.here.sdk.mapview.MapScene (not served by Maven Central): nothing is rendered; the scene
// keeps the markers, clusters and polylines the app adds, and loadScene reports success on the main looper.
package com.here.sdk.mapview;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class MapScene {
    public interface LoadSceneCallback {
        void onLoadScene(MapError mapError);
    }

    public static final class MapPickFilter {
        public enum ContentType { MAP_ITEMS }

        public final List<ContentType> filter;

        public MapPickFilter(List<ContentType> filter) {
            this.filter = filter;
        }
    }

    public final List<MapMarker> markers = new ArrayList<>();
    public final List<MapMarkerCluster> clusters = new ArrayList<>();
    public final List<MapPolyline> polylines = new ArrayList<>();
    public MapScheme scheme;
    private final MapView view;

    MapScene(MapView view) {
        this.view = view;
    }

    public void addMapMarker(MapMarker marker) {
        markers.add(marker);
    }

    public void removeMapMarker(MapMarker marker) {
        markers.remove(marker);
    }

    public void addMapMarkerCluster(MapMarkerCluster cluster) {
        clusters.add(cluster);
    }

    public void addMapPolyline(MapPolyline polyline) {
        polylines.add(polyline);
    }

    public void removeMapPolyline(MapPolyline polyline) {
        polylines.remove(polyline);
    }

    /**
     * The callback always gets a null error here after one posted main-looper turn, and it is
     * skipped entirely once the view has been destroyed.
     */
    public void loadScene(MapScheme scheme, LoadSceneCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view.destroyed) return;
            this.scheme = scheme;
            if (callback != null) callback.onLoadScene(null);
            view.sceneLoaded();
        });
    }
}
