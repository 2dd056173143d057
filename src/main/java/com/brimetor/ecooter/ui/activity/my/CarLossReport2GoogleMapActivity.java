/*
 * Second step of a car loss report, shown on a HERE SDK map: it shows the default car, lets the
 * user pick another car from a list loaded by the share presenter, lets them pick a loss date, and
 * fills the address from a reverse geocode of the device's last known location. onCreate reads the
 * customer name passed by the first step, binds the three input rows and shows the default car,
 * and creates the map last. Once the map reports ready, requestLastLocation places a marker and
 * asks the location presenter for an address. Submit sends the selected car and the row texts to
 * lossPresenter, and success returns to the loss list. Map lifecycle calls are forwarded from the
 * matching activity callbacks.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.util.DateUtils;
import app.util.StringUtils;

import butterknife.BindView;

import app.presenter3.CarLossStep2Presenter;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.location.ILocationView;
import com.brimetor.ecooter.ui.view.my.ICarShareListView;
import com.brimetor.ecooter.ui.view.service.CarLossView;
import com.brimetor.ecooter.ui.widget.common.CarInfoPopup;
import com.brimetor.ecooter.util.PickerUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.mapview.MapImage;
import com.here.sdk.mapview.MapImageFactory;
import com.here.sdk.mapview.MapMarker;
import com.here.sdk.mapview.MapView;
import com.lzy.okgo.model.HttpParams;
import com.wz.location.map.model.LatLng;

import common.AddressError;

import map.util.MapHelper;

import app.presenter.car.LocationPresenter;

import app.presenter2.CarSharePresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CarLossReport2GoogleMapActivity extends BaseActivity implements CarLossView, ICarShareListView, AdapterView.OnItemClickListener, ILocationView, MapView.OnReadyListener {

    /**
     * These three views are filled by CarLossReport2GoogleMapActivity_ViewBinding and are set to
     * null again when it unbinds.
     */
    @BindView(R.id.textView_CarName)
    public TextView mTvCarName;
    @BindView(R.id.textView_CarSn)
    public TextView mTvCarSn;
    @BindView(R.id.mapView)
    public MapView mHMapView;

    /**
     * All three presenters are attached in injectDependencies, then detached and set to null in
     * onDestroy.
     */
    @Inject
    public CarLossStep2Presenter lossPresenter;
    @Inject
    public CarSharePresenter sharePresenter;
    @Inject
    public LocationPresenter locationPresenter;

    /**
     * Built on the first showCarPicker call and reused after that.
     */
    public CarInfoPopup carPopup;
    /**
     * cars and carLabels are refilled together in showListData. onClick treats them as usable only
     * when both are non-empty and the same size.
     */
    public List<CarInfoModel> cars = new ArrayList<>();
    public List<String> carLabels = new ArrayList<>();
    /**
     * Starts as the default car when one exists and is replaced in onItemClick; submit is refused
     * while it is null.
     */
    public CarInfoModel selectedCar;
    /**
     * markerImage and locationMarker stay null until requestLastLocation finds a fix; moveMapTo
     * hands both to MapHelper.updateMarker.
     */
    public MapImage markerImage;
    public MapMarker locationMarker;
    /**
     * Each row is filled with its title, input and arrow views by bindRow in initViews.
     */
    public MapRow timeRow = new MapRow();
    public MapRow addressRow = new MapRow();
    public MapRow extraRow = new MapRow();
    /**
     * Built on the first showTimePicker call, then reused.
     */
    public TimePickerView timePicker;
    /**
     * Read from the "customerName" intent extra and sent unchanged with the step two submission.
     */
    public String customerName;

    /**
     * Does nothing if the map view is gone; otherwise it moves the marker to latLng and points the
     * camera there through MapHelper.
     */
    public final void moveMapTo(LatLng latLng, boolean animate) {
        if (mHMapView == null) { return; }

        MapHelper.updateMarker(mHMapView, markerImage, locationMarker, latLng);
        MapHelper.lookAtLocation(mHMapView, latLng);
    }

    @SuppressLint("MissingPermission")
    public final void requestLastLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Without either fine or coarse permission the method stops here, so no marker is placed
        // and no geocode is requested; the lint suppression above depends on this check.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Provider choice goes in order: GPS, then network, then passive. For example, a device
        // that lists only network and passive uses network.
        List<String> providers = locationManager.getAllProviders();
        String locationProvider = "";
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;

        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;

        } else {
            locationProvider = LocationManager.PASSIVE_PROVIDER;
        }

        if (!"".equals(locationProvider)) {
            android.location.Location location = locationManager.getLastKnownLocation(locationProvider);
            // When the chosen provider has no cached fix, nothing more happens and the address row
            // keeps its hint.
            if (location == null) { return; }

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The marker image and marker are created before moveMapTo, because updateMarker is
            // given these fields.
            markerImage = MapImageFactory.fromResource(getResources(), R.mipmap.icon_car_pos);
            locationMarker = new MapMarker(new GeoCoordinates(latLng.lat, latLng.lon), markerImage);
            moveMapTo(latLng, true);
            // Only the ILocationView callbacks below (gettingAddr, getAddrResultSuccess,
            // getAddrResultFaile) write text into the address row.
            locationPresenter.requestGeocode(latLng);
        }
    }

    /**
     * Looks up the shared title, input and arrowImageView ids inside one row layout, so every row
     * layout passed in must contain all three. The arrow is shown only when showArrow is true.
     */
    public final void bindRow(MapRow raw, View rowLayout, String title, String inputHint, boolean showArrow) {
        raw.title = rowLayout.findViewById(R.id.title);
        raw.input = rowLayout.findViewById(R.id.input);
        raw.arrow = rowLayout.findViewById(R.id.arrowImageView);
        if (showArrow) {
            raw.arrow.setVisibility(View.VISIBLE);
        } else {
            raw.arrow.setVisibility(View.GONE);
        }

        raw.title.setText(title);
        raw.input.setHint(inputHint);
    }

    public final void initHooks() {
    }

    public final void readCustomerName() {
        Intent intent = this.getIntent();
        customerName = intent.getStringExtra("customerName");
    }

    public final void initData() {
        initHooks();
    }

    /**
     * The map's onCreate comes first, then the default scene loads; location work waits for
     * onMapViewReady.
     */
    public final void initMap(Bundle savedInstanceState) {
        mHMapView.onCreate(savedInstanceState);
        MapHelper.loadDefaultScene(mHMapView, null);
        mHMapView.setOnReadyListener(this);
    }

    public final void initViews() {
        findViewById(R.id.button_submit).setOnClickListener(this);

        // map
        View rowTime = findViewById(R.id.row_time);
        View rowAddress = findViewById(R.id.row_address);
        View rowExtra = findViewById(R.id.row_extra);

        bindRow(timeRow, rowTime, getString(R.string.lost_time), getString(R.string.lost_time_tip), true);
        // The time input is made non-focusable, so a tap opens the date picker instead of the
        // keyboard. The whole row and the input both open it.
        timeRow.input.setClickable(true);
        timeRow.input.setFocusable(false);
        rowTime.setOnClickListener(view -> onDateRowClick(view));
        timeRow.input.setOnClickListener(view -> onDateFieldClick(view));
        bindRow(addressRow, rowAddress, getString(R.string.lost_address), getString(R.string.lost_address_tip), false);
        bindRow(extraRow, rowExtra, getString(R.string.information_supplement), getString(R.string.optional_fill), false);

        // car
        CarInfoModel defCar = UserDataUtil.getInstance().getDefaultCarInfo();
        if (defCar != null) {
            boolean isHidden = PrefsUtil.isCarInfoHidden(this);
            String snString = defCar.getCar_sn();
            if (isHidden) {
                snString = StringUtils.maskEnd(snString, 2);
            }
            mTvCarSn.setText(snString);
            mTvCarName.setText(defCar.getCarName());
            selectedCar = defCar;
        }
    }

    public final void backToMain() {
        // The "back_to_main" flag is passed to the loss list after a successful report.
        Intent intent = new Intent(this, CarLossListActivity.class);
        intent.putExtra("flag", "back_to_main");
        startActivity(intent);
    }

    /**
     * Before each show, the currently selected car's serial is marked in the popup so the list
     * highlights it.
     */
    public final void showCarPicker() {
        if (carPopup == null) {
            carPopup = new CarInfoPopup(this, cars, this);
        }
        if (null != selectedCar) {
            carPopup.setSelectedSn(selectedCar.getCar_sn());
        }
        carPopup.show();
    }

    public final void showTimePicker() {
        if (timePicker == null) {
            // The chosen date goes into the time row as text in yyyy-MM-dd form, and that text is
            // what submit sends.
            timePicker = PickerUtil.showTimePicker(this, new OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {
                    timeRow.input.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                }
            });
        }
        // Also covers PickerUtil returning null, in which case nothing is shown.
        if (timePicker != null) {
            timePicker.show();
        }
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        lossPresenter.attachView(this);
        locationPresenter.attachView(this);
        sharePresenter.attachView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_loss2_googlemap;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.row_car:
                // The list is reloaded when either list is empty or their sizes differ;
                // showListData then opens the picker. For example, 3 cars with one null entry give
                // 2 labels, so each tap reloads.
                if (cars.size() <= 0 || carLabels.size() <= 0 || cars.size() != carLabels.size()) {
                    HttpParams params = new HttpParams();
                    sharePresenter.loadCarList(params);
                } else {
                    showCarPicker();
                }
                break;
            case R.id.button_submit:
                if (null == selectedCar) {
                    showToastResId(R.string.please_select_car);
                    return;
                }
                // Argument order is car id, customer name, serial, car name, date text, address
                // text, extra text. The serial comes from the model, so it is sent unmasked even
                // when the label shows it masked.
                lossPresenter.submitLossStep2(selectedCar.getCar_id()
                        , customerName
                        , selectedCar.getCar_sn()
                        , selectedCar.getCarName()
                        , timeRow.input.getText().toString()
                        , addressRow.input.getText().toString()
                        , extraRow.input.getText().toString());
                break;
        }
    }

    private void onDateRowClick(View v) {
        showTimePicker();
    }

    private void onDateFieldClick(View v) {
        showTimePicker();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The name is read before the views are set up, and the map is initialised last, after the
        // rows exist.
        super.onCreate(savedInstanceState);
        readCustomerName();
        initViews();
        initData();
        initMap(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mHMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // After the map is destroyed, each presenter is detached and dropped so none keeps a
        // reference to this activity.
        super.onDestroy();
        mHMapView.onDestroy();
        lossPresenter.detachView();
        lossPresenter = null;
        sharePresenter.detachView();
        sharePresenter = null;
        locationPresenter.detachView();
        locationPresenter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mHMapView.onSaveInstanceState(outState);
    }

    @Override
    public void getLocation(LatLng point) { }

    @Override
    public void getAddrResultSuccess(String addr) {
        // Receives the reverse geocode text for the location found in requestLastLocation.
        addressRow.input.setText(addr);
    }

    @Override
    public void getAddrResultFaile(AddressError error) {
        // On failure, the address row shows a fixed failure message instead of leaving the loading
        // text.
        addressRow.input.setText(getResources().getString(R.string.failed_to_get_address));
    }

    @Override
    public void gettingAddr(LatLng latLng) {
        // Shows loading text while the address lookup is running.
        addressRow.input.setText(getResources().getString(R.string.loading));
    }

    @Override
    public void onFail(String type, String errStr) {
    }

    @Override
    public void onSuccess(String type) {
    }

    @Override
    public void onLostStepSuccess(String response) {
        // After the toast, backToMain opens the loss list.
        Toast.makeText(this, R.string.alert_car_loss_reported_successed, Toast.LENGTH_SHORT).show();
        backToMain();
    }

    @Override
    public void onLostStepFaile(String errCode, String errStr) {
        handleApiError(errCode, errStr);
    }

    @Override
    public void checkInfoFail(String errCode, String errStr) {
        handleApiError(errCode, errStr);
    }

    @Override
    public void getNetDataFail(String flag, String errStr) {
        // Shows the same network error message whatever flag is passed.
        showToastResId(R.string.net_error);
    }

    /**
     * Replaces both lists on each load. Null cars stay in cars but get no label, which makes the
     * sizes differ. A label is the name with the brand in brackets when there is one, for example
     * name "A1" and brand "X" give "A1(X)".
     */
    @Override
    public void showListData(int flag, List<CarShareInfo> carList) {
        carLabels.clear();
        cars.clear();
        cars.addAll(carList);

        for (CarInfoModel car : cars) {
            if (car == null) { continue; }
            String brand = car.getCarSimpleName();
            String label = car.getCarName() + (!TextUtils.isEmpty(brand) ? "(" + brand + ")" : "");
            carLabels.add(label);
        }

        showCarPicker();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is clamped into the range 0 to cars.size() - 1. For example, position 5
        // with 3 cars selects index 2.
        int idx = position;
        if (idx < 0) { idx = 0; }
        if (idx >= cars.size()) { idx = cars.size() - 1; }
        selectedCar = cars.get(idx);

        // The serial is masked here the same way as in initViews, so the display matches the
        // privacy setting.
        String snString = selectedCar.getCar_sn();
        boolean isHidden = PrefsUtil.isCarInfoHidden(this);
        if (isHidden) {
            snString = StringUtils.maskEnd(snString, 2);
        }
        mTvCarSn.setText(snString);
        mTvCarName.setText(selectedCar.getCarName());

        if (null != carPopup) {
            carPopup.dismiss();
        }
    }

    @Override
    public void onMapViewReady() {
        // Requests the location only after the map is ready, because moveMapTo needs a usable map
        // view.
        requestLastLocation();
    }

    /**
     * MapRowBase and MapRow hold the views of one title, input and arrow row. They are inner
     * classes, so each instance belongs to this activity.
     */
    public class MapRowBase {
        public TextView title;
    }

    public class MapRow extends MapRowBase {
        public EditText input;
        public ImageView arrow;
    }
}
