/*
 * Static helpers for a WZMap: adding markers, centering, showing the current location and drawing
 * a route. The location icon comes from a URI saved in PrefsUtil. When one is set, ImageLoader2
 * loads it asynchronously and the map is drawn only in the load callback. When the load fails or
 * no URI is saved, the bundled ic_location drawable is used instead. Drawing may therefore finish
 * after the method has returned.
 */
package map.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.util.PrefsUtil;
import com.wz.location.map.Map;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.model.MarkerOptions;
import com.wz.location.map.model.PolylineOptions;
import com.wz.location.map.view.WZMap;

import com.bumptech.glide.request.target.SimpleTarget;
import image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class WZMapHelper {

    public static void addMarkers(ArrayList<MarkerOptions> options, WZMap wzMap, Map.OnMarkerClickListener clickListener) {
        for (int i = 0; i < options.size(); i++) {
            // Each option is added in list order with a second argument of 0.
            wzMap.addMarker(options.get(i), 0);
            // The same listener is set again for every option, so an empty list leaves any earlier
            // listener in place.
            if (clickListener != null) {
                wzMap.setOnMarkerClickListener(clickListener);
            }
        }
    }

    public static void moveToCenter(LatLng position, WZMap wzMap) {
        wzMap.moveToCenterMap(position);
    }

    /**
     * 当前位置
     */
    public static void showLocation(LatLng location, WZMap wzMap, View.OnClickListener listener) {
        // The icon URI is read fresh on every call, so a changed preference takes effect the next
        // time.
        String iconUri = PrefsUtil.getIconLocation(EApplication.getInstance2());
        if (!TextUtils.isEmpty(iconUri)) {
            // The location view appears only when one of the two callbacks below runs.
            ImageLoader2.load(EApplication.getInstance2(), iconUri, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    wzMap.setLocBitmap(resource);
                    // showLocationView takes longitude before latitude.
                    wzMap.showLocationView(location.lon, location.lat, 0);
                    if (listener != null) {
                        wzMap.setOnClickListener(listener);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // If the load fails, the bundled icon is used, so the location still shows.
                    wzMap.setLocBitmap(BitmapFactory.decodeResource(EApplication.getInstance2().getResources(), R.drawable.ic_location));
                    wzMap.showLocationView(location.lon, location.lat, 0);
                    if (listener != null) {
                        wzMap.setOnClickListener(listener);
                    }
                }
            });
        } else {
            // With no saved URI, the location is drawn right away with the bundled icon.
            wzMap.setLocBitmap(BitmapFactory.decodeResource(EApplication.getInstance2().getResources(), R.drawable.ic_location));
            wzMap.showLocationView(location.lon, location.lat, 0);
            if (listener != null) {
                wzMap.setOnClickListener(listener);
            }
        }

    }

    /**
     * 线路
     */
    public static void showRoute(WZMap wzMap, LatLng start, LatLng end, List<LatLng> points) {
        // Clears the previous route right away. In the image-loading branch, the new markers and
        // line are only added when a callback runs, which clears again what an earlier call drew.
        wzMap.removeLayer();
        // Same icon choice as showLocation: a saved URI is loaded asynchronously, and otherwise
        // the bundled icon is used at once.
        String iconUri = PrefsUtil.getIconLocation(EApplication.getInstance2());
        if (!TextUtils.isEmpty(iconUri)) {
            ImageLoader2.load(EApplication.getInstance2(), iconUri, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    wzMap.removeLayer();
                    wzMap.setLocBitmap(resource);
                    // The start and end markers are added after the loaded bitmap is set as the
                    // location bitmap.
                    wzMap.addMarker(start, 0);
                    wzMap.addMarker(end, 0);
                    // The route is drawn through the given points in order: a 5-wide solid line in
                    // the skyBlue color from the app's resources.
                    wzMap.addPolyline(new PolylineOptions().addAll(points).width(5).setDottedLine(false).color(EApplication.getInstance2().getResources().getColor(R.color.skyBlue)));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    wzMap.removeLayer();
                    wzMap.setLocBitmap(BitmapFactory.decodeResource(EApplication.getInstance2().getResources(), R.drawable.ic_location));
                    wzMap.addMarker(start, 0);
                    wzMap.addMarker(end, 0);
                    wzMap.addPolyline(new PolylineOptions().addAll(points).width(5).setDottedLine(false).color(EApplication.getInstance2().getResources().getColor(R.color.skyBlue)));
                }
            });
        } else {
            // No saved URI: the route is drawn at once, following the removeLayer call at the top.
            wzMap.setLocBitmap(BitmapFactory.decodeResource(EApplication.getInstance2().getResources(), R.drawable.ic_location));
            wzMap.addMarker(start, 0);
            wzMap.addMarker(end, 0);
            wzMap.addPolyline(new PolylineOptions().addAll(points).width(5).setDottedLine(false).color(EApplication.getInstance2().getResources().getColor(R.color.skyBlue)));
        }

    }

}
