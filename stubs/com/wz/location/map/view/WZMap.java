// Stand-in for the WZ map SDK's com.wz.location.map.view.WZMap (not served by Maven Central): a plain view that draws
// no map. It keeps the markers, polylines, centre and location the app hands it; the ready listener is called on
// the main looper after it is set; a tap on a marker's icon (web-mercator around the centre at `zoom`, icon
// anchored bottom-centre) goes to the marker click listener, any other tap to the view's click listener.
package com.wz.location.map.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.wz.location.map.Map;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.model.Marker;
import com.wz.location.map.model.MarkerOptions;
import com.wz.location.map.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class WZMap extends FrameLayout {
    public final List<Marker> markers = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public LatLng center, location;
    public Bitmap locBitmap;
    public float zoom = 16;
    private Map.OnMarkerClickListener markerClickListener;
    private boolean destroyed;

    public WZMap(Context context) {
        super(context);
    }

    public WZMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void setMapReadyListener(Map.MapReadyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) listener.onMapReady();
        });
    }

    public Marker addMarker(MarkerOptions options, int zIndex) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** A marker at the position drawn with the location bitmap. */
    public Marker addMarker(LatLng position, int zIndex) {
        return addMarker(new MarkerOptions().position(position).icon(locBitmap), zIndex);
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void removeLayer() {
        markers.clear();
        polylines.clear();
    }

    public void moveToCenterMap(LatLng position) {
        center = position;
    }

    public void setLocBitmap(Bitmap bitmap) {
        locBitmap = bitmap;
    }

    public void showLocationView(double longitude, double latitude, double accuracy) {
        location = new LatLng(latitude, longitude);
    }

    public void setOnMarkerClickListener(Map.OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_UP && markerClickListener != null) {
            Marker marker = markerAt(event.getX(), event.getY());
            if (marker != null) handled = markerClickListener.onMarkerClick(marker);
        }
        if (!handled) super.onTouchEvent(event);
        return true;
    }

    private Marker markerAt(float x, float y) {
        LatLng c = center;
        if (c == null) return null;
        double cos = Math.cos(Math.toRadians(c.lat));
        double metresPerPixel = 156543.03392 * cos / Math.pow(2, zoom);
        for (int i = markers.size() - 1; i >= 0; i--) {
            MarkerOptions o = markers.get(i).options;
            LatLng p = o.getPosition();
            if (p == null) continue;
            double px = getWidth() / 2.0 + Math.toRadians(p.lon - c.lon) * 6378137 * cos / metresPerPixel;
            double py = getHeight() / 2.0 - Math.toRadians(p.lat - c.lat) * 6378137 / metresPerPixel;
            double halfW = o.icon == null ? 0.5 : o.icon.getWidth() / 2.0;
            double h = o.icon == null ? 1 : o.icon.getHeight();
            if (Math.abs(x - px) <= halfW && y <= py && y >= py - h) return markers.get(i);
        }
        return null;
    }
}
