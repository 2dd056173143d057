/*
 * Checks that MapHelper.getClusteredMarkerIndex maps a picked map item back to its position in the
 * MarkerOptions list given to addMarkerCluster. Each test lays out a 400×800 MapView, adds the
 * markers with a null second argument and centres the camera on one store with lookAtLocation. It
 * then picks a 1×1 rectangle at the view's centre (200, 400), limited to map items, and the
 * callback stores the resolved index.
 */
package map.util;

import static org.junit.Assert.assertEquals;

import com.here.sdk.core.Point2D;
import com.here.sdk.core.Rectangle2D;
import com.here.sdk.core.Size2D;
import com.here.sdk.mapview.MapScene;
import com.here.sdk.mapview.MapView;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {

    /** A tap on a store's marker leads back to that store's index in the list the markers were made from. */
    @Test
    public void pickedClusterMarkerGivesItsStoreIndex() {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        // Without a layout the view has no size and no centre; 400×800 puts the centre at (200,
        // 400), where the pick is made.
        mapView.layout(0, 0, 400, 800);
        List<MarkerOptions> stores = Arrays.asList(
                new MarkerOptions().position(new LatLng(22.50, 114.00)).title("A"),
                new MarkerOptions().position(new LatLng(22.60, 114.10)).title("B"),
                new MarkerOptions().position(new LatLng(22.70, 114.20)).title("C"));
        MapHelper.addMarkerCluster(mapView, null, stores);
        // Centring on store B, at index 1, places its marker under the pick point rather than A's
        // or C's.
        MapHelper.lookAtLocation(mapView, stores.get(1).getPosition());

        // Starts at -2 so that a callback that never ran fails the assert instead of matching an
        // index; the assert right after the pick requires the callback to have run by then.
        int[] index = {-2};
        mapView.pick(new MapScene.MapPickFilter(Collections.singletonList(MapScene.MapPickFilter.ContentType.MAP_ITEMS)),
                new Rectangle2D(new Point2D(200, 400), new Size2D(1, 1)),
                result -> index[0] = MapHelper.getClusteredMarkerIndex(result.getMapItems()));
        assertEquals(1, index[0]);
    }

    /** A store without a name: its marker has no title, and a tap on it still gives its index. */
    @Test
    public void pickedMarkerOfAnUnnamedStoreGivesItsIndex() {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.layout(0, 0, 400, 800);
        // No title is set, so the index lookup cannot rely on the marker's name.
        List<MarkerOptions> stores = Collections.singletonList(new MarkerOptions().position(new LatLng(22.50, 114.00)));
        MapHelper.addMarkerCluster(mapView, null, stores);
        MapHelper.lookAtLocation(mapView, stores.get(0).getPosition());

        int[] index = {-2};
        mapView.pick(new MapScene.MapPickFilter(Collections.singletonList(MapScene.MapPickFilter.ContentType.MAP_ITEMS)),
                new Rectangle2D(new Point2D(200, 400), new Size2D(1, 1)),
                result -> index[0] = MapHelper.getClusteredMarkerIndex(result.getMapItems()));
        assertEquals(0, index[0]);
    }
}
