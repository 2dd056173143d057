/*
 * Shows one recorded ride on a HERE SDK MapView: a start marker, an optional end marker, the route
 * polyline and a bottom panel bound to the ride data. onCreate reads the ride id from the intent,
 * creates the map and asks HistoryLocationPresenter to load that ride; onGetHistoryLocationSuccess
 * then fills the map elements and the panel. The layout is set through data binding, so the
 * panel's binding object is available to that callback.
 */
package com.brimetor.ecooter.ui.activity.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.HistoryLocationModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.HistoryLocationView;
import com.here.sdk.mapview.MapImage;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapPolyline;
import com.here.sdk.mapview.MapView;
import com.wz.location.map.model.LatLng;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.databinding.HistoryLocationBinding2;
import app.presenter.car.HistoryLocationPresenter;
import map.util.MapHelper;

public class HistoryGoogleLocationActivity extends BaseActivity implements HistoryLocationView, MapView.OnReadyListener {
    @BindView(R.id.bottom_layout)
    public View mBottomView;
    /**
     * Set in useCustomLayout; receives the ride model for the bottom panel.
     */
    public HistoryLocationBinding2 binding;
    public HistoryLocationModel historyModel;


    /**
     * Reused across loads: cleared and refilled from the run list, then handed to drawRoute.
     */
    public List<LatLng> routePoints = new ArrayList<>();
    @BindView(R.id.map_view)
    public MapView mHMapView;

    @Inject
    public HistoryLocationPresenter presenter;
    
    /**
     * Ride id from the "runHistroyId" extra; null if the extra is missing, and passed on unchanged
     * to the presenter.
     */
    public String runId;

    public LatLng startPoint;
    public LatLng endPoint;
    /**
     * The markers and polyline currently on the scene, kept so later updates replace them rather
     * than stack new ones.
     */
    public MapMarker startMarker, endMarker;
    public MapPolyline routeLine;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_history_google_location;
    }

    public final void readRunId() {
        runId = this.getIntent().getStringExtra("runHistroyId");
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id must be read before the presenter request below, and the map is created before
        // that request is sent.
        readRunId();
        loadHistory();
        initMapView(savedInstanceState);
        presenter.loadHistoryLocation(runId);
    }

    public final void initMapView(Bundle savedInstanceState) {
        mHMapView.onCreate(savedInstanceState);
        // startPoint has not been assigned yet on first creation, since it is set only when ride
        // data arrives.
        MapHelper.loadDefaultScene(mHMapView,startPoint);
        mHMapView.setOnReadyListener(this);
    }

    @Override
    public boolean useCustomLayout(int layoutId) {
        // Sets the content view through DataBindingUtil and keeps the binding, then returns true
        // after setting the layout itself.
        binding = DataBindingUtil.setContentView(this,layoutId);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHMapView.onDestroy();
        // The presenter is detached and dropped after the map view is destroyed.
        presenter.detachView();
        presenter = null;
    }

    public final void clearRoute() {
    }

    public final void loadHistory(){
        clearRoute();
    }

    @Override
    public void onGetHistoryLocationfaile(String errorCode, String msg) {
        handleApiError(errorCode,msg);
    }

    @Override
    public void onGetHistoryLocationSuccess(HistoryLocationModel historyModel){
        // Null data or a cleared map view leaves the screen as it is.
        if(historyModel == null) return ;
        if(mHMapView == null) return ;
        // Any exception inside is logged, so a failure part-way through leaves the earlier steps,
        // such as the panel and markers, in place.
        try{
            mBottomView.setVisibility(View.VISIBLE);
            this.historyModel = historyModel ;
            binding.setLocation(historyModel);
            endPoint = new LatLng(historyModel.getEndLatitude(),historyModel.getEndLongitude());
            startPoint = new LatLng(historyModel.getStartLatitude(),historyModel.getStartLongitude());

            MapImage startMarkerImage = MapImageFactory.fromResource(getResources(), R.mipmap.location);
            // The previous marker goes into updateMarker and the result is kept, so a repeated
            // load passes the old marker back for replacement.
            startMarker = MapHelper.updateMarker(mHMapView,startMarkerImage,startMarker,startPoint);

            MapHelper.lookAtLocation(mHMapView,startPoint);

            // The end marker is added only when max speed, max latitude and max longitude are all
            // non-empty; it is placed at endPoint.
            if (!TextUtils.isEmpty(historyModel.getMaxSpeed()) && !TextUtils.isEmpty(historyModel.getMaxLatitude())
                    && !TextUtils.isEmpty(historyModel.getMaxLongitude())) {
                MapImage endMarkerImage = MapImageFactory.fromResource(getResources(), R.mipmap.location_end);
                endMarker = MapHelper.updateMarker(mHMapView,endMarkerImage,endMarker,endPoint);
            }

            // When the run list is null, routePoints keeps its earlier contents and drawRoute
            // below draws those.
            if(historyModel.getRunList() != null) {
                int i = 0 ;
                int size = historyModel.getRunList().size();
                routePoints.clear();
                for (HistoryLocationModel.RunListItem item : historyModel.getRunList()) {
                    // i counts from 1 and is incremented before the check, so thinning keeps the
                    // 2nd, 4th, 6th item and so on; 3000 points give 1500, while 2500 or fewer are
                    // all kept.
                    i ++;
                    // Long tracks keep only every second point
                    if((size > 2500 && i%2==0) || size <= 2500){
                        // Points outside latitude ±90 or longitude ±180 are skipped; a NaN
                        // coordinate fails every comparison and is skipped too.
                        if (Math.abs(item.getDbLatitude()) >= 0  && Math.abs(item.getDbLatitude()) <= 90  && Math.abs(item.getDbLongitude()) >= 0  && Math.abs(item.getDbLongitude()) <= 180  ){
                            routePoints.add(new LatLng(item.getDbLatitude(),item.getDbLongitude()));
                        }
                    }

                }
            }
            drawRoute();
        }catch (Exception ex){
            Log.e("HistoryGoogleLocation", "Failed to show history location", ex);
        }

    }

    @Override
    public void onMapViewReady() {
    }

    /**
     * Each call replaces the polyline drawn before.
     */
    public final void drawRoute() {
        // Nothing is drawn when the map view is null.
        if(routePoints != null && mHMapView!=null){
            if (routeLine != null) mHMapView.getMapScene().removeMapPolyline(routeLine);
            // The new polyline is stored in routeLine before it is added, so the next call can
            // remove it.
            MapPolyline polyline = routeLine = MapHelper.drawPolyline(mHMapView,routePoints);
            mHMapView.getMapScene().addMapPolyline(polyline);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        mHMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHMapView.onResume();
    }


    @Override
    public void onDelHistorySuccess() {
    }

    @Override
    public void onDelHistoryFail(String errorCode, String msg) {
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved state is forwarded to the map view.
        mHMapView.onSaveInstanceState(outState);
    }


}
