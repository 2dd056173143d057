/*
 * Shows one recorded ride as a route on a map. onCreate reads the record id from the intent,
 * starts the map view and asks the presenter to load the record. The presenter answers through
 * onGetHistoryLocationSuccess, which binds the model to the layout and converts the start, end and
 * track points from GPS to the map's coordinate system. It keeps these points in fields and passes
 * them to WZMapHelper.showRoute. Each lifecycle callback is forwarded to the map view, which needs
 * them to run its own lifecycle.
 */
package com.brimetor.ecooter.ui.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.HistoryLocationModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.HistoryLocationView;
import com.brimetor.ecooter.util.CoordinateUtil;
import com.brimetor.ecooter.util.LanguageUtil;
import com.wz.location.map.Map;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.view.WZMap;

import app.databinding.HistoryLocationBinding;
import map.util.WZMapHelper;
import app.presenter.car.HistoryLocationPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * 骑行轨迹
 */
public class HistoryLocationActivity extends BaseActivity implements HistoryLocationView, Map.MapReadyListener {

    @BindView(R.id.wzMapView)
    public WZMap wzMapView;
    @BindView(R.id.layAll)
    public View mBottomView;

    @Inject
    public HistoryLocationPresenter presenter;

    /**
     * Created in useCustomLayout. setModel later fills the layout's bound views from a loaded
     * record.
     */
    public HistoryLocationBinding binding;
    public String runHistoryId;

    public LatLng startPoint;
    public LatLng endPoint;

    public HistoryLocationModel historyModel;

    /**
     * Track points already converted to map coordinates. They are cleared and refilled on each
     * success callback that carries a run list.
     */
    public List<LatLng> routePoints = new ArrayList<>();

    /**
     * 读取骑行记录的 id
     */
    public final void readRunHistoryId() {
        Intent intent = getIntent();
        // If the extra is absent this stays null, and onCreate still passes it to
        // loadHistoryLocation.
        runHistoryId = intent.getStringExtra("runHistroyId");
    }

    @Override
    public boolean useCustomLayout(int layoutResId) {
        // The content view is inflated through data binding so the binding object exists for
        // setModel. The true result reports that the content view has been set here.
        binding = DataBindingUtil.setContentView(this, layoutResId);
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_history_location;
    }


    public final void initViews() {

    }

    public final void initData() {
        initViews();
    }


    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id must be read before loadHistoryLocation at the end of this method uses it.
        readRunHistoryId();
        initData();
        // The map view gets the saved state and its own onCreate before the listener is set and
        // before any route can be drawn on it.
        wzMapView.onCreate(savedInstanceState);
        wzMapView.setMapReadyListener(this);
        presenter.loadHistoryLocation(runHistoryId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        wzMapView.onDestroy();
        // Detaching first and then dropping the reference ends this screen's link to the presenter
        // once it is destroyed.
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        wzMapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        wzMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        wzMapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        wzMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        wzMapView.onStop();
    }

    @Override
    public void onMapReady() {
    }

    @Override
    public void onGetHistoryLocationSuccess(HistoryLocationModel model) {
        // A null model is ignored, so the bottom panel keeps its previous visibility.
        if (model == null)
            return;

        // Any exception in binding, conversion or drawing is logged and ends this handler, and steps
        // after the failing one are skipped.
        try {
            mBottomView.setVisibility(View.VISIBLE);
            historyModel = model;
            binding.setModel(model);
            // Record coordinates are GPS values. They go through convertGpsToAmap first and are
            // then copied into the map library's own LatLng type.
            com.amap.api.maps.model.LatLng llEnd = CoordinateUtil.convertGpsToAmap(new com.amap.api.maps.model.LatLng(model.getEndLatitude(), model.getEndLongitude()));
            endPoint = new LatLng(llEnd.latitude, llEnd.longitude);

            com.amap.api.maps.model.LatLng llStart = CoordinateUtil.convertGpsToAmap(new com.amap.api.maps.model.LatLng(model.getStartLatitude(), model.getStartLongitude()));
            startPoint = new LatLng(llStart.latitude, llStart.longitude);

            if (model.getRunList() != null) {
                int size = model.getRunList().size();
                routePoints.clear();
                int i = 0;
                for (HistoryLocationModel.RunListItem r : model.getRunList()) {
                    i++;
                    // 点数过多时只取一半
                    if (size > 2500 && i % 2 == 0 || size <= 2500) {
                        // The abs(...) >= 0 parts fail only for NaN, so NaN points are skipped.
                        // Points with |latitude| over 90 or |longitude| over 180 are also dropped,
                        // for example latitude 95.
                        if (Math.abs(r.getDbLatitude()) >= 0 && Math.abs(r.getDbLatitude()) <= 90 && Math.abs(r.getDbLongitude()) >= 0 && Math.abs(r.getDbLongitude()) <= 180) {
                            com.amap.api.maps.model.LatLng ll = CoordinateUtil.convertGpsToAmap(new com.amap.api.maps.model.LatLng(r.getDbLatitude(), r.getDbLongitude()));
                            routePoints.add(new LatLng(ll.latitude, ll.longitude));
                        }
                    }
                }
            }

            // Runs even when the run list is null, using the start and end points just set and
            // whatever routePoints holds.
            drawRoute();

            if (isDefault()) {
                // Receives the raw GPS start coordinates, not the converted ones.
                CoordinateUtil.checkLocation(model.getStartLatitude(), model.getStartLongitude());
            }
        } catch (Exception ex) {
            Log.e("HistoryLocationActivity", "Failed to show history location", ex);
        }


    }

    /**
     * 判断是否开启了默认语言和国家
     */
    private boolean isDefault() {
        // Returns true in two cases: the stored language type is -1 and the device locale's
        // language code contains zh, or the stored type is 1. Any other stored type, for example
        // 2, gives false.
        int isFirst = LanguageUtil.getLanguageType(this);
        boolean isUS = false;
        if (-1 == isFirst) {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            if (language.contains("zh") || language.contains("ZH")) {
                isUS = true;
            }
        }

        int isChinese = LanguageUtil.getLanguageType(this);
        boolean isCN = false;
        if (1 == isChinese) {
            isCN = true;
        }

        return isUS || isCN;
    }

    @Override
    public void onGetHistoryLocationfaile(String code, String msg) {
        // Failure codes and messages are handed to the shared API error handling in the base
        // activity.
        handleApiError(code, msg);
    }

    @Override
    public void onDelHistorySuccess() {

    }

    @Override
    public void onDelHistoryFail(String code, String msg) {

    }

    /**
     * 绘制轨迹
     */
    public final void drawRoute() {
        // Draws with the current field values, so it must run after the start point, end point and
        // routePoints have been filled.
        WZMapHelper.showRoute(wzMapView, startPoint, endPoint, routePoints);
    }

}
