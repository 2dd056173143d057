// Stand-in for HERE SDK com.here.sdk.mapview.MapView (not served by Maven Central): a plain view that draws no map.
// It keeps its scene, camera and gestures; the ready listener fires once the first scene has loaded; a tap calls
// the tap listener, and pick() returns the cluster markers whose images cover the rectangle, placed around the
// camera target with the viewing distance spanning the view's height.
package com.here.sdk.mapview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.LanguageCode;
import com.here.sdk.core.Point2D;
import com.here.sdk.core.Rectangle2D;
import com.here.sdk.gestures.Gestures;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout implements MapViewBase {
    public interface OnReadyListener {
        void onMapViewReady();
    }

    public static LanguageCode primaryLanguage;
    private final MapScene scene = new MapScene(this);
    private final MapCamera camera = new MapCamera();
    private final Gestures gestures = new Gestures();
    private OnReadyListener readyListener;
    private boolean ready;
    boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setPrimaryLanguage(LanguageCode languageCode) {
        primaryLanguage = languageCode;
    }

    public MapScene getMapScene() {
        return scene;
    }

    public MapCamera getCamera() {
        return camera;
    }

    public Gestures getGestures() {
        return gestures;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    /**
     * Empty in this stub, while the real MapView pauses and resumes its rendering in these
     * lifecycle calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void setOnReadyListener(OnReadyListener listener) {
        readyListener = listener;
        if (ready && listener != null) listener.onMapViewReady();
    }

    void sceneLoaded() {
        if (ready) return;
        ready = true;
        if (readyListener != null) readyListener.onMapViewReady();
    }

    public void pick(MapScene.MapPickFilter filter, Rectangle2D rectangle, MapPickCallback callback) {
        List<MapMarkerCluster.Grouping> groupings = new ArrayList<>();
        for (MapMarkerCluster cluster : scene.clusters) {
            List<MapMarker> hits = new ArrayList<>();
            for (MapMarker marker : cluster.markers) {
                if (covers(marker, rectangle)) hits.add(marker);
            }
            if (!hits.isEmpty()) groupings.add(new MapMarkerCluster.Grouping(hits));
        }
        callback.onPickMap(new MapPickResult(new PickMapItemsResult(groupings)));
    }

    private boolean covers(MapMarker marker, Rectangle2D r) {
        GeoCoordinates t = camera.target;
        if (t == null || camera.zoom == null) return false;
        // Markers are placed with a flat projection around the camera target instead of the real
        // SDK's rendered map; for example, a 1000 m viewing distance on a 500 px tall view gives 2
        // m per pixel.
        double metresPerPixel = camera.zoom.value / Math.max(1, getHeight());
        double x = getWidth() / 2.0 + Math.toRadians(marker.coordinates.longitude - t.longitude) * 6371000
                * Math.cos(Math.toRadians(t.latitude)) / metresPerPixel;
        double y = getHeight() / 2.0 - Math.toRadians(marker.coordinates.latitude - t.latitude) * 6371000 / metresPerPixel;
        boolean hasImage = marker.image != null && marker.image.bitmap != null;
        double halfW = hasImage ? marker.image.bitmap.getWidth() / 2.0 : 0.5;
        double halfH = hasImage ? marker.image.bitmap.getHeight() / 2.0 : 0.5;
        return x + halfW >= r.origin.x && x - halfW <= r.origin.x + r.size.width
                && y + halfH >= r.origin.y && y - halfH <= r.origin.y + r.size.height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_UP counts as a tap in this stub, even one ending a drag or long press,
        // whereas the real SDK's gesture handling tells taps apart from pans.
        if (event.getAction() == MotionEvent.ACTION_UP && gestures.tapListener != null) {
            gestures.tapListener.onTap(new Point2D(event.getX(), event.getY()));
        }
        return true;
    }
}
