/*
 * Finds the device position and the address of a point, reporting both to an ILocationView.
 * getLocation picks a provider, reads the last known fix or falls back to default coordinates, and
 * hands a LatLng to the view. getAddrFromPoint first tells the view a lookup started, then calls
 * requestGeocode. requestGeocode fetches a reverse-geocoding JSON response and turns its first
 * result into one address string. Network callbacks re-check attachment because they arrive after
 * the screen may have gone.
 */
package app.presenter.car;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.location.ILocationView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.wz.location.map.model.LatLng;

import common.BooleanUtil;
import app.util.Logger;
import app.util.PackageUtil;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationPresenter extends BasePresenter<ILocationView> {
    public static final String TAG = "d";

    /**
     * 坐标转地址
     */
    public void getAddrFromPoint(LatLng mCurrentLatlng) {
        // The view is told a lookup started for this point; requestGeocode then fetches the address.
        Logger.debug(TAG, "getAddrFromPoint():" + mCurrentLatlng.lat + mCurrentLatlng.lon);
        if (getContext() == null)
            return;
        getView().gettingAddr(mCurrentLatlng);
        requestGeocode(mCurrentLatlng);
    }

    /**
     * Reverse-geocodes through the Google Geocoding API (or the server the geocode setting names), using the GOOGLE_MAP_KEY manifest
     * meta-data. The request is tagged with this presenter and cached under the full URL. Only a
     * parsed address reaches the view; any failure is silent.
     */
    public void requestGeocode(LatLng mCurrentLatlng) {
        if (getContext() == null)
            return;
        if (isDetached() || getView() == null)
            return;
        // The geocoding service's address is a setting: the system property "ecooter.geocode_base_url"
        // points it at another server (the tests' backend stand-in).
        String mUrl = System.getProperty("ecooter.geocode_base_url", "https://maps.googleapis.com/") + "maps/api/geocode/json?latlng="+mCurrentLatlng.lat+","+mCurrentLatlng.lon+"&key="+ PackageUtil.getMetaDataString("GOOGLE_MAP_KEY");
        // The request carries empty params and is cached under the full URL. Because the URL
        // includes the coordinates, each point gets its own cache entry.
        OkGo.<String>post(mUrl).cacheKey(mUrl)
                .params(new HttpParams())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response rawResponse) {
                        if (!isViewAttached())
                            return;
                        try {
                            Logger.debug(TAG, "GEOCODE onSuccess: " + response);
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.optJSONArray("results");

                            // Only the first result is used; an empty or missing results array
                            // throws here and falls into the catch.
                            JSONObject firstResult = (JSONObject) array.get(0);

                            JSONArray components = firstResult.optJSONArray("address_components");

                            String address = "";

                            // Components are read from last to first and their long_name values
                            // joined with no separator. For example, [street "Main St", city
                            // "Springfield", country "USA"] gives "USASpringfieldMain St".
                            for (int i = components.length() - 1; i >= 0; i--) {
                                JSONObject jo = (JSONObject) components.get(i);
                                address += jo.optString("long_name");
                            }

                            Logger.debug(TAG, "address: " + address);

                            getView().getAddrResultSuccess(address);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取当前位置
     */
    public void getLocation() {
        Logger.debug(TAG, "getLocation()");
        Context context = getContext();
        if (context == null)
            return;
        String bestProvider = "";
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The method proceeds when either fine or coarse location is granted; with neither it
        // returns without calling the view.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger.debug(TAG, "getLocation() checkSelfPermission return!!");
            return;
        }
        List<String> providers = lm.getAllProviders();
        // Providers are preferred in the order GPS, network, passive. Every branch assigns a
        // non-empty name, so the check below passes whenever execution gets here.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {// 如果是GPS
            bestProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            bestProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            bestProvider = LocationManager.PASSIVE_PROVIDER;
        }
        if (!"".equals(bestProvider)) {
            if (isDetached())
                return;
            // getLastKnownLocation returns a cached fix without requesting updates, so the
            // position may be old or null.
            Location location = lm.getLastKnownLocation(bestProvider);
            if(location==null){//获取不到系统定位时使用默认坐标
                Logger.debug(TAG, "getLocation() location==null");
                // With no fix, a provider-less Location carries BooleanUtil's default coordinates,
                // so an attached view with permission granted always receives a position.
                location = new Location("");
                location.setLatitude(BooleanUtil.DEFAULT_LATITUDE);
                location.setLongitude(BooleanUtil.DEFAULT_LONGITUDE);
            }
            Logger.debug(TAG, "getLocation() return: (" + location.getLatitude() + "," + location.getLongitude() + ")");
            getView().getLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        Logger.debug(TAG, "getLocation() end");
    }


    @Override
    public void detachView() {
        super.detachView();
    }

    @Inject
    public LocationPresenter() {
    }

    public static String getTag() {
        return TAG;
    }


    @Override
    public void attachView(ILocationView view) {
        super.attachView(view);
    }
}
