/*
 * Lets the user edit a car's frame number, engine number and colour, and submit them through
 * CarInfoDetailPresenter. onCreate attaches the presenter, reads the car id and a CarInfoDetail
 * from the intent, binds the detail through data binding, and asks for the colour list. The
 * presenter answers through the ICarInfoDetailView callbacks. colorModels, colorNames and
 * colorPickRequested link colour loading to the picker: a tap on the colour row before the colours
 * arrive starts a load, and onGetColorSuccess then opens the picker. When the save succeeds, the
 * edited values are written into carInfo and returned as the activity result.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.CarColorModel;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.ICarInfoDetailView;
import com.brimetor.ecooter.ui.widget.common.ColorPickerDialog;

import app.databinding.CarInfoDetailBinding2;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.presenter2.CarInfoDetailPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.Logger;

public class CarInfoEditActivity extends BaseActivity implements ICarInfoDetailView, AdapterView.OnItemClickListener {

    /**
     * Filled by injectDependencies and set to null in onDestroy after it is detached.
     */
    @Inject
    public CarInfoDetailPresenter presenter;

    @BindView(R.id.edt_frame_no)
    public EditText mEdtFrameNo;

    @BindView(R.id.edt_frame_no_confirm)
    public EditText mEdtFrameNoConfirm;

    @BindView(R.id.edt_engine_no)
    public EditText mEdtEngineNo;

    @BindView(R.id.edt_engine_confirm)
    public EditText mEdtEngineConfirm;


    @BindView(R.id.tv_car_color)
    public TextView mTvColor;

    /**
     * Read from the CAR_ID_KEY extra and passed to every presenter call.
     */
    public String carId;
    /**
     * May be null when the CAR_MODEL_KEY extra is absent; each use below checks for that.
     */
    public CarInfoDetail carInfo;
    public CarInfoDetailBinding2 binding;
    public ColorPickerDialog colorPicker;
    /**
     * colorId and colorName are set only by selectColor. colorId stays null until the user picks a
     * colour or the server marks one as selected, and it is sent unchanged in updateVehicleInfo.
     */
    public String colorId;
    public String colorName;

    public boolean carInfoChanged = false;
    /**
     * Set on the first tap on the colour row and never reset, so after that tap every later
     * successful colour load also opens the picker.
     */
    public boolean colorPickRequested = false;

    /**
     * colorModels and colorNames are built from the same null-filtered list in one order, so
     * picker position i maps to colorModels.get(i).
     */
    public List<CarColorModel> colorModels = new ArrayList<>();
    public List<String> colorNames = new ArrayList<>();

    @Override
    public boolean useCustomLayout(int layoutResId) {
        // The layout is set through DataBindingUtil so that binding exists before bindCarDetail
        // calls setCarInfoDetail on it.
        binding = (CarInfoDetailBinding2) DataBindingUtil.setContentView(this, layoutResId);
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_carinfo_edit;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
        initViews();
        Intent intent = getIntent();
        // getExtras() returns null when the intent carries no extras, so the launching intent must
        // include them or this line throws.
        carId = intent.getExtras().getString("CAR_ID_KEY");
        carInfo = (CarInfoDetail) intent.getSerializableExtra("CAR_MODEL_KEY");
        bindCarDetail(carInfo);
        // Colours are requested at once so that a later tap on the colour row can open the picker
        // without waiting.
        presenter.loadCarColors(carId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initViews(){
    }

    public final void bindCarDetail(CarInfoDetail carInfoDetail){
        // A null detail leaves the layout unbound rather than clearing it.
        if(carInfoDetail == null)
            return;
        binding.setCarInfoDetail(carInfoDetail);

    }

    public final void selectColor(CarColorModel colorModel){
        if(colorModel == null)
            return;
        colorName = colorModel.getColorName();
        mTvColor.setText(colorName);
        colorId = colorModel.getColorId();
    }

    public final void showColorPicker(){
        if(colorPicker == null){
            // Created on first use and reused afterwards, with this activity as the item-click
            // listener that receives picks.
            colorPicker = new ColorPickerDialog(this, colorNames, this);
        }
        colorPicker.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.v_car_color:
                colorPickRequested = true;
                // An empty name list means the colours have not arrived or the load failed. The
                // code requests them again and leaves onGetColorSuccess to open the picker.
                if(colorNames.isEmpty()){
                    presenter.loadCarColors(carId);
                }else {
                    showColorPicker();
                }
                break;
            case R.id.btn_confirm:
                // Each value and its confirmation are sent as typed; this class does not compare
                // them.
                presenter.updateVehicleInfo(carId,
                        mEdtFrameNo.getText().toString(),
                        mEdtFrameNoConfirm.getText().toString(),
                        mEdtEngineNo.getText().toString(),
                        mEdtEngineConfirm.getText().toString(),
                        colorId);
                break;
        }
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }

    @Override
    public void onGetCarInfoFail(String code, String msg) {
        handleApiError(code, msg);
    }

    @Override
    public void onGetInfoSuccess(CarInfoDetail carInfoDetail) {

    }

    @Override
    public void onUpdateCarNameSuccess() {

    }

    @Override
    public void onUpdateCarNameFail(String code, String msg) {

    }

    @Override
    public void onUnBindSuccess() {
        showToastResId(R.string.save_success);
        // Posts event code 7004 on the default EventBus so that subscribers elsewhere can refresh.
        EventBus.getDefault().post(new MessageEvent(7004,"car info update"));
        Intent data = new Intent();
        if(carInfo != null){
            carInfo.setEngineNO(mEdtEngineNo.getText().toString());
            carInfo.setFrameNO(mEdtFrameNo.getText().toString());
            // The name is a fixed prefix plus the chosen colour name, so a colour named "Red"
            // gives "E1 LITE Red". The name is left unchanged when no colour was chosen.
            if(colorName != null)
                carInfo.setCarName("E1 LITE " + colorName);
            data.putExtra("CAR_MODEL_KEY", carInfo);
        }
        // The result is RESULT_OK even when carInfo is null; in that case data carries no
        // CAR_MODEL_KEY extra.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onUnBindFail(String code, String msg) {
        handleApiError(code, msg);
    }

    @Subscribe
    public void onChangeEvent(MessageEvent event) {
        Logger.debug("BaseActivity", "onChangeEvent" + event.getCode());
        // Each handled code copies a pending version into the current one: 7001 copies the car
        // version, 7002 the arm version and 7003 the mcu version. All three set carInfoChanged.
        switch (event.getCode()) {
            case 7001:
                if(carInfo != null)
                    carInfo.setCarVersion(carInfo.getCarNewVersion());
                carInfoChanged = true;
                break;
            case 7003:
                if(carInfo != null)
                    carInfo.setMcuVersion(carInfo.getMcuNewVersion());
                carInfoChanged = true;
                break;
            case 7002:
                if(carInfo != null)
                    carInfo.setArmVersion(carInfo.getArmNewVersion());
                carInfoChanged = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetColorSuccess(List<CarColorModel> colorModels) {
        this.colorModels.clear();
        // Nulls are dropped here so that the name loop below and onItemClick index the same
        // filtered list.
        for (CarColorModel model : colorModels) {
            if (model != null)
                this.colorModels.add(model);
        }
        colorNames.clear();
        for (CarColorModel model : this.colorModels) {
            if (model == null)
                continue;
            colorNames.add(model.getColorName());
            // A model flagged as selected becomes the current colour. If several are flagged, the
            // last one wins.
            if(model.isSelect()){
                selectColor(model);
            }
        }
        if(colorPickRequested)
            showColorPicker();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The index is clamped into range before the lookup; with three colours, an index of 5
        // becomes 2.
        if (i < 0) i = 0;
        if (i >= colorModels.size()) i = colorModels.size() - 1;
        if(colorPicker != null)
            colorPicker.dismiss();
        CarColorModel colorModel = colorModels.get(i);
        selectColor(colorModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EApplication.getInstance2().clearTargetBlueInfo();
        presenter.detachView();
        // The presenter is cleared only after detachView, so no callback can reach this activity
        // through it afterwards.
        presenter = null;
    }

}
