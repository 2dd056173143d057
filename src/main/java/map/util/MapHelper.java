/*
 * Static helpers for a HERE SDK MapView. initHereSdk creates the shared SDK engine and sets the
 * map language, and loadDefaultScene places the camera and loads the day scheme. Other helpers
 * move markers, build polylines and group markers into a cluster. addMarkerCluster stores each
 * option's list index as "position" metadata. describeMarker reads that index back as text, and
 * getClusteredMarkerIndex parses it, so a pick on the map maps back to an index in the list first
 * passed to addMarkerCluster.
 */
package map.util;

import android.util.Log;

import androidx.annotation.Nullable;

import com.brimetor.ecooter.app.EApplication;
import com.here.sdk.core.Color;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.GeoPolyline;
import com.here.sdk.core.LanguageCode;
import com.here.sdk.core.Metadata;
import com.here.sdk.core.engine.AuthenticationMode;
import com.here.sdk.core.engine.SDKNativeEngine;
import com.here.sdk.core.engine.SDKOptions;
import com.here.sdk.core.errors.InstantiationErrorException;
import com.here.sdk.mapview.LineCap;
import com.here.sdk.mapview.MapError;
import com.here.sdk.mapview.MapImage;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapMarkerCluster;
import com.here.sdk.mapview.MapMeasure;
import com.here.sdk.mapview.MapMeasureDependentRenderSize;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.mapview.MapScene;
import com.here.sdk.mapview.MapScheme;
import com.here.sdk.mapview.MapView;
import com.here.sdk.mapview.PickMapItemsResult;
import com.here.sdk.mapview.RenderSize;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图工具类
 */
public class MapHelper {

    /**
     * 移除上一个marker，并在指定位置显示新的marker
     */
    public static MapMarker updateMarker(MapView mapView, MapImage mapImage, MapMarker lastMarker, LatLng latLng) {
        // A null lastMarker just adds the new marker. The new marker is returned, to be passed as
        // lastMarker next time.
        if (lastMarker != null)
            mapView.getMapScene().removeMapMarker(lastMarker);
        // The marker is placed at latLng.lat / latLng.lon and shows the given image.
        MapMarker mapMarker0 = new MapMarker(new GeoCoordinates(latLng.lat, latLng.lon), mapImage);
        mapView.getMapScene().addMapMarker(mapMarker0);
        return mapMarker0;
    }

    /**
     * 画折线
     */
    public static MapPolyline drawPolyline(MapView mapView, List<LatLng> list) {
        // Each LatLng is converted in order, so the line follows the list's order.
        List<GeoCoordinates> linePointList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            linePointList.add(new GeoCoordinates(list.get(i).lat, list.get(i).lon));
        }
        // The camera looks at the first point from 1000 meters. With an empty list the camera
        // stays where it is.
        MapMeasure mapMeasureZoom = new MapMeasure(MapMeasure.Kind.DISTANCE_IN_METERS, 1000.0);
        if (list.size() > 0) {
            mapView.getCamera().lookAt(
                    new GeoCoordinates(list.get(0).lat, list.get(0).lon), mapMeasureZoom);
        }
        GeoPolyline geoPolyline;
        try {
            // If GeoPolyline rejects the point list, the method returns null without building a
            // line.
            geoPolyline = new GeoPolyline(linePointList);
        } catch (InstantiationErrorException e) {
            return null;
        }
        // Components run from 0 to 1: no red, green 0.56, blue 0.54 and alpha 0.63, so the line is
        // partly see-through.
        Color polylineColor = Color.valueOf(0f, 0.56f, 0.54f, 0.63f);
        MapPolyline mapPolyline = null;
        try {
            mapPolyline = new MapPolyline(geoPolyline,
                    new MapPolyline.SolidRepresentation(
                            new MapMeasureDependentRenderSize(RenderSize.Unit.PIXELS, 20),
                            polylineColor, LineCap.ROUND));
        } catch (MapPolyline.Representation.InstantiationException e) {
            Log.e("MapPolyline Representation Exception:", e.error.name());
        } catch (MapMeasureDependentRenderSize.InstantiationException e) {
            Log.e("MapMeasureDependentRenderSize Exception:", e.error.name());
        }
        // The polyline is only built here, not added to the map scene. The only scene change in
        // this method is the camera move.
        return mapPolyline;
    }

    /**
     * Returns the "position" index written by addMarkerCluster, as text, only when "position" reads
     * back non-null. Otherwise it returns the literal "No metadata.".
     */
    public static String describeMarker(MapMarker pickedMarker) {
        // Get associated metadata (if any) we attached to the marker earlier.
        Metadata metadata = pickedMarker.getMetadata();
        if (metadata != null) {
            String myStringMetadata = metadata.getString("title");
            String snippet = metadata.getString("snippet");
            Integer position = metadata.getInteger("position");
            if (position != null) {
                // Converts the index to decimal text, e.g. position 7 gives "7", which
                // getClusteredMarkerIndex parses back with Integer.valueOf.
                return position + "";
            }
        }
        return "No metadata.";
    }

    /**
     * Maps a pick back to an options index using only the first picked cluster. Returns -1 when
     * none is picked. Of two or four or more markers it takes the last. Integer.valueOf throws
     * NumberFormatException if the chosen marker has no position or metadata.
     */
    public static int getClusteredMarkerIndex(PickMapItemsResult pickMapItemsResult) {
        List<MapMarkerCluster.Grouping> clusters = pickMapItemsResult.getClusteredMarkers();
        if (clusters.size() == 0) {
            return -1;
        }
        int numMarkersInCluster = 0;
        final MapMarkerCluster.Grouping topCluster = clusters.get(0);
        numMarkersInCluster = topCluster.markers.size();

        if (numMarkersInCluster == 0) {
            return -1;
        } else if (numMarkersInCluster == 1) {
            // A single marker yields its own index, e.g. the marker added at i = 2 returns 2.
            return Integer.valueOf(describeMarker(topCluster.markers.get(0)));
        } else if (numMarkersInCluster == 3) {
            // With three markers the middle one is used.
            return Integer.valueOf(describeMarker(topCluster.markers.get(numMarkersInCluster - 2)));
        } else {
            // There is more than one marker in the picked cluster.
            return Integer.valueOf(describeMarker(topCluster.markers.get(numMarkersInCluster - 1)));
        }
    }

    /**
     * 初始化HERE SDK。
     */
    public static void initHereSdk() {
        // Set your credentials for the HERE SDK.
        String accessKeyID = "YOUR_ACCESS_KEY_ID";
        String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
        // Builds the SDK options with key-and-secret authentication from the two values above.
        SDKOptions sdkOptions = new SDKOptions(AuthenticationMode.withKeySecret(accessKeyID, accessKeySecret));
        try {
            // Creates the shared engine on the application context. A failure is rethrown
            // unchecked with the error name, so startup stops instead of going on without an
            // engine.
            SDKNativeEngine.makeSharedInstance(EApplication.getInstance2(), sdkOptions);
        } catch (InstantiationErrorException e) {
            throw new RuntimeException("Initialization of HERE SDK failed: " + e.error.name());
        }
        // Map labels are shown in US English. This is set after the engine exists.
        MapView.setPrimaryLanguage(LanguageCode.EN_US);
    }

    /**
     * 显示地图。
     */
    public static void loadDefaultScene(MapView mapView, LatLng latLng) {

        // The camera moves only when latLng is non-null and both coordinates are nonzero. For
        // example, (0.0, 30.5) leaves the camera as it is. Otherwise the view is 10000 meters from
        // the point.
        MapMeasure mapMeasureZoom = new MapMeasure(MapMeasure.Kind.DISTANCE_IN_METERS, 10000.0);
        if (latLng != null && latLng.lat != 0 && latLng.lon != 0) {
            mapView.getCamera().lookAt(
                    new GeoCoordinates(latLng.lat, latLng.lon), mapMeasureZoom);
        }

        // The scene is loaded after any camera move. The callback takes no action on the result.
        mapView.getMapScene().loadScene(MapScheme.NORMAL_DAY, new MapScene.LoadSceneCallback() {
            @Override
            public void onLoadScene(@Nullable MapError mapError) {

            }
        });

    }

    public static void lookAtLocation(MapView mapView, LatLng latLng) {
        // Uses a closer 5000-meter view than loadDefaultScene and has no null or zero check, so
        // latLng must not be null.
        MapMeasure mapMeasureZoom = new MapMeasure(MapMeasure.Kind.DISTANCE_IN_METERS, 5000.0);
        mapView.getCamera().lookAt(
                new GeoCoordinates(latLng.lat, latLng.lon), mapMeasureZoom);
    }

    public static void addMarkerCluster(MapView mapView, MapImage mapImage, List<MarkerOptions> options) {
        MapMarkerCluster.CounterStyle counterStyle = new MapMarkerCluster.CounterStyle();
        // Counter text is black. maxCountNumber is set to the number of options, e.g. 12 for 12
        // options.
        counterStyle.textColor = new Color(0, 0, 0, 1.0f);
        counterStyle.fontSize = 0;
        counterStyle.maxCountNumber = options.size();
        MapMarkerCluster mapMarkerCluster =
                new MapMarkerCluster(
                        new MapMarkerCluster.ImageStyle(mapImage),
                        counterStyle);
        // The cluster is added to the scene first. Markers added to it below are shown through the
        // cluster, not added to the scene one by one.
        mapView.getMapScene().addMapMarkerCluster(mapMarkerCluster);
        for (int i = 0; i < options.size(); i++) {
            MapMarker mapMarker01 = new MapMarker(new GeoCoordinates(options.get(i).getPosition().lat, options.get(i).getPosition().lon), mapImage);
            Metadata metadata = new Metadata();
            metadata.setString("title", options.get(i).getTitle());
            metadata.setString("snippet", options.get(i).getSnippet());
            // The loop index is stored so a picked marker maps back to options.get(i). The options
            // list must keep this order for the indexes to stay valid.
            metadata.setInteger("position", i);
            mapMarker01.setMetadata(metadata);
            // Overlap is allowed on each marker, so markers at the same or nearby spots are not
            // hidden.
            mapMarker01.setOverlapAllowed(true);
            // 将带有元数据的mapMarker添加到mapMarkerCluster里面。
            mapMarkerCluster.addMapMarker(mapMarker01);
        }
    }

}
