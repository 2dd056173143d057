/*
 * Collects a car loss report (car, loss date, address and remark) and submits it through
 * CarLossStep2Presenter. The form starts with the user's default car. Tapping the car row either
 * reuses the cached car list or loads it through CarSharePresenter, and shows the result in a
 * CarInfoPopup. LocationPresenter's address callbacks fill the address row. A successful submit
 * shows a toast and opens CarLossListActivity flagged to return to main. The map view is driven by
 * forwarding this activity's lifecycle calls, and the three presenters are attached in
 * injectDependencies and detached in onDestroy.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.lzy.okgo.model.HttpParams;
import com.wz.location.map.Map;
import com.wz.location.map.model.LatLng;
import com.wz.location.map.view.WZMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import common.AddressError;

import app.presenter.car.LocationPresenter;

import app.presenter2.CarSharePresenter;

import app.presenter3.CarLossStep2Presenter;

import app.util.DateUtils;
import app.util.StringUtils;

/**
 * 车辆挂失
 */
public class CarLossReport2Activity extends BaseActivity implements CarLossView, ICarShareListView, AdapterView.OnItemClickListener, ILocationView, Map.MapReadyListener {

    /**
     * All three presenters are attached right after injection and detached and nulled in
     * onDestroy.
     */
    @Inject
    public CarLossStep2Presenter lossPresenter;

    @Inject
    public CarSharePresenter sharePresenter;

    @Inject
    public LocationPresenter locationPresenter;

    /**
     * The map needs its onCreate, onStart, onResume, onPause, onLowMemory and onDestroy calls
     * forwarded from this activity, which the overrides below do.
     */
    @BindView(R.id.map_view)
    public WZMap mWzMapView;

    @BindView(R.id.tv_car_name)
    public TextView mTvCarName;

    @BindView(R.id.tv_car_sn)
    public TextView mTvCarSn;

    /**
     * Both lists are refilled together by showListData; onClick reuses them only when both are
     * non-empty and the same size.
     */
    public List<CarInfoModel> carList = new ArrayList<>();
    public List<String> carNames = new ArrayList<>();

    /**
     * Row holders are created up front; their views are filled in by initRow during initViews, so
     * they are usable only after that.
     */
    public EditRow dateRow = new EditRow();

    public EditRow addressRow = new EditRow();

    public EditRow remarkRow = new EditRow();

    /**
     * Starts as the default car and is replaced by a pick from the popup; while null, submitting
     * only shows a tip.
     */
    public CarInfoModel selectedCar;

    /**
     * Read from the customerName extra and passed unchanged to the submit call; null when the
     * extra is absent.
     */
    public String customerName;

    public TimePickerView timePicker;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_loss_step2;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        lossPresenter.attachView(this);
        locationPresenter.attachView(this);
        sharePresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readCustomerName();
        initViews();
        loadData();
        // The map receives onCreate only after the form views are set up, then registers this
        // activity for the map-ready callback.
        mWzMapView.onCreate(savedInstanceState);
        mWzMapView.setMapReadyListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWzMapView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        mWzMapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mWzMapView.onStart();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mWzMapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWzMapView.onDestroy();
        lossPresenter.detachView();
        lossPresenter = null;
        sharePresenter.detachView();
        sharePresenter = null;
        locationPresenter.detachView();
        locationPresenter = null;
    }

    public final void initRow(EditRow row, View root, String title, String hint, boolean showIcon){
        // Views are looked up inside root rather than the whole activity, so each row can reuse
        // the same child ids.
        row.title = root.findViewById(R.id.tv_title);
        row.input = root.findViewById(R.id.edt_content);
        row.icon =  root.findViewById(R.id.iv_next_arrow);
        // Only the date row passes true, so it is the only row that shows the arrow icon.
        if(showIcon){
            row.icon.setVisibility(View.VISIBLE);
        }else {
            row.icon.setVisibility(View.GONE);
        }
        row.title.setText(title);
        row.input.setHint(hint);
    }

    public final void initViews(){
        findViewById(R.id.btn_prev).setOnClickListener(this);
        View dateView = findViewById(R.id.v_date);
        View addressView = findViewById(R.id.v_address);
        View remarkView = findViewById(R.id.v_remark);
        initRow(dateRow, dateView, getString(R.string.loss_date), getString(R.string.please_select_date), true);
        // The date field is made non-focusable so that no keyboard opens; a tap on the row or the
        // field itself opens the date picker instead.
        dateRow.input.setClickable(true);
        dateRow.input.setFocusable(false);
        dateView.setOnClickListener(v -> onDateRowClick(v));
        dateRow.input.setOnClickListener(v -> onDateFieldClick(v));
        initRow(addressRow, addressView, getString(R.string.loss_address), getString(R.string.please_input_address), false);
        initRow(remarkRow, remarkView, getString(R.string.remark), getString(R.string.please_input_remark), false);
        CarInfoModel defaultCar = UserDataUtil.getInstance().getDefaultCarInfo();
        if(defaultCar != null) {
            // When the user has chosen to hide car info, the serial is shown through
            // StringUtils.maskEnd with 2, the same rule onItemClick uses.
            boolean carSnHidden = PrefsUtil.isCarInfoHidden(this);
            String carSn = defaultCar.getCar_sn();
            if (carSnHidden) {
                carSn = StringUtils.maskEnd(carSn, 2);
            }
            mTvCarSn.setText(carSn);
            mTvCarName.setText(defaultCar.getCarName());
            selectedCar = defaultCar;
        }
    }

    public final void initData(){
    }

    public final void readCustomerName(){
        customerName = getIntent().getStringExtra("customerName");
    }

    public final void loadData(){
        initData();
    }

    public final void openLossList(){
        Intent intent = new Intent(this, CarLossListActivity.class);
        intent.putExtra("flag", "back_to_main");
        startActivity(intent);
    }

    public final void showCarPicker(){
        if(carInfoPopup == null){
            // Created once with this activity as its item-click listener; the current car's serial
            // is passed on every show so that the popup can mark it.
            carInfoPopup = new CarInfoPopup(this, carList, this);
        }
        if(selectedCar != null){
            carInfoPopup.setSelectedSn(selectedCar.getCar_sn());
        }
        carInfoPopup.show();
    }

    public CarInfoPopup carInfoPopup;

    public final void showDatePicker(){
        if(timePicker == null){
            // The picked date is written into the field in yyyy-MM-dd form, and that text is what
            // gets submitted.
            timePicker = PickerUtil.showTimePicker(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    dateRow.input.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                }
            });
        }
        if(timePicker != null)
            timePicker.show();
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first, then the clicks handled here.
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_prev:
                if(selectedCar == null){
                    showToastResId(R.string.no_car_tips);
                }else {
                    // The date, address and remark are sent exactly as typed, including when
                    // empty.
                    lossPresenter.submitLossStep2(selectedCar.getCar_id(),
                            customerName,
                            selectedCar.getCar_sn(),
                            selectedCar.getCarName(),
                            dateRow.input.getText().toString(),
                            addressRow.input.getText().toString(),
                            remarkRow.input.getText().toString()
                    );
                }
                break;
            case R.id.v_car_info:
                // The cached list is reused only when both lists are non-empty and equal in size.
                // Otherwise the list is loaded with empty HttpParams, and showListData then opens
                // the picker.
                if(carList.size() > 0 && carNames.size() > 0 && carList.size() == carNames.size()){
                    showCarPicker();
                }else {
                    HttpParams params = new HttpParams();
                    sharePresenter.loadCarList(params);
                }
                break;
        }
    }

    @Override
    public void onLostStepFaile(String errCode, String errMsg) {
        handleApiError(errCode, errMsg);
    }

    @Override
    public void onLostStepSuccess(String result) {
        Toast.makeText(this, R.string.loss_submit_success, Toast.LENGTH_SHORT).show();
        // After success, the flow goes to the loss list with back_to_main, so leaving that list
        // returns to MainActivity.
        openLossList();
    }

    @Override
    public void onFail(String errCode, String errMsg) {

    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void showListData(int pageNo, List<CarShareInfo> listData) {
        // Both lists are cleared first so that a reload replaces entries instead of adding to
        // them.
        carNames.clear();
        carList.clear();
        carList.addAll(listData);
        for (CarInfoModel model : carList) {
            if (model == null)
                continue;
            String simpleName = model.getCarSimpleName();
            // The label is the car name plus the short name in brackets when one exists; "Scooter"
            // with short name "S1" gives "Scooter(S1)", and with no short name it stays "Scooter".
            String name = model.getCarName() + (!TextUtils.isEmpty(simpleName) ? ("(" + simpleName + ")")  : "");
            carNames.add(name);
        }
        showCarPicker();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The index is clamped into range before the lookup; with four cars, -1 becomes 0 and 7
        // becomes 3.
        if (i < 0) i = 0;
        if (i >= carList.size()) i = carList.size() - 1;
        selectedCar = carList.get(i);
        String sn = selectedCar.getCar_sn();
        if(PrefsUtil.isCarInfoHidden(this)){
            sn = StringUtils.maskEnd(sn, 2);
        }
        mTvCarSn.setText(sn);
        mTvCarName.setText(selectedCar.getCarName());
        if(carInfoPopup != null)
            carInfoPopup.dismiss();
    }

    @Override
    public void checkInfoFail(String errCode, String errMsg) {
        handleApiError(errCode, errMsg);
    }

    @Override
    public void getNetDataFail(String errorCode, String errorMessage) {
        // The error code and message are ignored; a fixed toast is shown instead.
        showToastResId(R.string.query_failed_code);
    }

    @Override
    public void gettingAddr(LatLng loc) {

    }

    @Override
    public void getAddrResultSuccess(String addr) {
        addressRow.input.setText(addr);
    }

    @Override
    public void getAddrResultFaile(AddressError addressError) {
        // On failure the field gets a fixed failure text rather than being cleared, so that text
        // is submitted unless the user edits it.
        addressRow.input.setText(getResources().getString(R.string.car_location_failed));
    }

    @Override
    public void getLocation(LatLng localLatlng) {

    }

    @Override
    public void onMapReady() {

    }

    private void onDateRowClick(View v){
        showDatePicker();
    }

    private void onDateFieldClick(View v){
        showDatePicker();
    }

    /**
     * FormRow and EditRow are inner (non-static) classes, so each row holder keeps a reference to
     * this activity. EditRow adds the input and arrow views that initRow fills in.
     */
    public class FormRow{
        public TextView title;
    }

    public class EditRow extends FormRow{
        public EditText input;
        public ImageView icon;
    }
}
