/*
 * First step of a vehicle transfer: the user picks one of their cars, fills in owner and contact
 * fields with a verification code, and submits. Success returns a transfer order id, which is
 * passed with the chosen car to CarChangeName2Activity. The car starts as the user's default car
 * and can be changed through a popup whose list is fetched from carListPresenter and answered in
 * showListData. selectedCar and carId hold the selection, written by initViews and onItemClick.
 * isFormValid copies the rows into the String fields just before submitTransferStep1 sends them.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.presenter.GetVerificationCodePresenter;
import app.presenter2.CarSharePresenter;
import app.presenter3.CarTransferStep1Presenter;
import app.util.StringUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.CarChangeView;
import com.brimetor.ecooter.ui.view.login.IGetVerificationCodeView;
import com.brimetor.ecooter.ui.view.my.ICarShareListView;
import com.brimetor.ecooter.ui.widget.common.CarInfoPopup;
import com.brimetor.ecooter.util.ButtonCountDownTimer;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 车辆过户按钮组成一级页车辆信息填写
 */
public class CarChangeNameActivity extends BaseActivity implements AdapterView.OnItemClickListener, ICarShareListView, IGetVerificationCodeView, CarChangeView {
    /**
     * All three presenters are attached in injectDependencies, then detached and dropped in
     * onDestroy.
     */
    @Inject
    public GetVerificationCodePresenter verCodePresenter;

    @Inject
    public CarTransferStep1Presenter changeCarPresenter;

    @Inject
    public CarSharePresenter carListPresenter;

    public InputRow ownerRow = new InputRow();
    public InputRow phoneRow = new InputRow();
    public InputRow nameInputRow = new InputRow();
    public ImageTextRow carModelRow = new ImageTextRow();
    public TextRow carNameRow = new TextRow();
    public TextRow carSnRow = new TextRow();
    public InputRow remarkRow = new InputRow();
    public Button submitButton;
    public Button getCodeButton;
    public ButtonCountDownTimer countDownTimer;
    //一级页数据
    public String phoneNumber, checkCode, carId, customerName, carSn, carModelName, remark;

    public CarInfoPopup carListPopup;
    public List<CarInfoModel> carList = new ArrayList<>();
    /**
     * Built in showListData alongside carList; in this class it is only read for the size check
     * that decides whether to reuse the list.
     */
    public List<String> carDisplayNames = new ArrayList<>();
    /**
     * Set from the default car in initViews or from the popup in onItemClick. Its serial is what
     * gets submitted, and it is handed to step two.
     */
    public CarInfoModel selectedCar;//被选中的车辆Car信息

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_change_name;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        verCodePresenter.attachView(this);
        changeCarPresenter.attachView(this);
        carListPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Created after initViews, which looks up getCodeButton.
        countDownTimer = new ButtonCountDownTimer(getCodeButton);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_get_verify_code_btn:
                // Asks with code type 6 for the phone row's text; the second step asks with type
                // 7.
                verCodePresenter.requestCode(phoneRow.input.getText().toString(),6);
                break;
            case R.id.btn_submit_transfer:
                if (!isFormValid()) {
                    Toast.makeText(this,R.string.data_is_empty,Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    changeCarPresenter.submitTransferStep1(phoneNumber, checkCode, carId, customerName, carSn, carModelName, remark);
                }
                break;
            case R.id.include_car_model:
                // Reuses the fetched list only when both lists are non-empty and of equal size.
                // Otherwise the list is fetched again with empty params, and the popup opens from
                // showListData.
                if (carList.size() > 0 && carDisplayNames.size() > 0 && carList.size() == carDisplayNames.size()) {
                    showCarPopup();
                }else{
                    HttpParams params =new HttpParams();
                    carListPresenter.loadCarList(params);
                }
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Opens the transfer list without the back_to_main flag, so back there just closes it.
        openCarChangeList();
    }

    @Override
    public void onSuccess(String transferOrderId) {
        // The success value is the transfer order id that step two needs.
        openCarChange(transferOrderId);
    }

    @Override
    public void onFaile(String code, String msg) {
        handleApiError(code, msg);
    }

    @Override
    public void onGetSuccess() {
        countDownTimer.start();
    }

    @Override
    public void onGetFaile(String msg) {
        showToast(msg);
    }

    /**
     * A failed car list fetch only shows a toast; the popup is not opened.
     */
    @Override
    public void getNetDataFail(String code, String msg) {
        showToastResId(R.string.get_car_list_failure);
    }

    @Override
    public void onFail(String code, String msg) {
    }

    @Override
    public void showListData(int type, List<CarShareInfo> list) {
        // Replaces both lists, treating each CarShareInfo as a CarInfoModel. Null entries are kept
        // in carList but get no display name, so one null leaves the sizes unequal, and the next
        // click fetches again.
        carDisplayNames.clear();
        carList.clear();
        carList.addAll(list);
        for (CarInfoModel car : list) {
            if (car == null) continue;
            String carModelName = car.getCarSimpleName();
            // A car named Bike with model X1 shows as Bike(X1); with no model name it shows as
            // Bike.
            String carName = car.getCarName() + (!TextUtils.isEmpty(carModelName) ? "(" + carModelName + ")" : "");
            carDisplayNames.add(carName);
        }
        showCarPopup();
    }

    public class RowBase {
        public TextView label;
    }

    public class InputRow extends RowBase {
        public EditText input;
        public ImageView icon;
    }

    public class ImageTextRow extends RowBase {
        public TextView value;
        public ImageView icon;
    }

    public class TextRow extends RowBase {
        public TextView value;
    }

    public final void initViews() {
        submitButton = (Button) findViewById(R.id.btn_submit_transfer);
        getCodeButton = (Button) findViewById(R.id.tv_get_verify_code_btn);
        View ownerView = findViewById(R.id.include_owner);
        View phoneView = findViewById(R.id.include_phone);
        View nameInputView = findViewById(R.id.include_name);
        View carModelView = findViewById(R.id.include_car_model);
        carModelView.setOnClickListener(this);//点击展开车辆选择
        View carNameView = findViewById(R.id.include_car_name);
        View carSnView = findViewById(R.id.include_car_sn);
        View remarkView = findViewById(R.id.include_remark);
        bindInputRow(ownerRow, ownerView, getString(R.string.car_change_owner_name), getString(R.string.car_change_new_owner_name_hint), false);
        bindInputRow(phoneRow, phoneView, getString(R.string.phone_label), getString(R.string.owner_phone_hint), false);
        // The logged-in username fills the phone row, and a non-empty username locks the row
        // against edits.
        if(UserDataUtil.getInstance().getLoginUser()!=null){
            phoneRow.input.setText(UserDataUtil.getInstance().getLoginUser().getUsername());
            if(!TextUtils.isEmpty(UserDataUtil.getInstance().getLoginUser().getUsername())){
                phoneRow.input.setEnabled(false);
            }
        }
        bindInputRow(nameInputRow, nameInputView, getString(R.string.bound_phone_label), getString(R.string.bound_phone_hint), false);
        bindImageTextRow(carModelRow, carModelView, getString(R.string.car_model_select_label));
        bindTextRow(carNameRow, carNameView, getString(R.string.car_name_label), "");
        bindTextRow(carSnRow, carSnView, getString(R.string.car_sn_label2), "");
        bindInputRow(remarkRow, remarkView, getString(R.string.car_sn_label), getString(R.string.car_sn_hint), false);

        getCodeButton.setOnClickListener(this);

        submitButton.setOnClickListener(this);

        // Preselects the default car, setting carId and selectedCar so the form can be valid
        // without opening the popup.
        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        if (car != null) {
            carModelRow.value.setText(car.getCarSimpleName());
            String carSN = car.getCar_sn();
            if (PrefsUtil.isCarInfoHidden(this))
                carSN = StringUtils.maskEnd(carSN, 5);
            carSnRow.value.setText(carSN);
            carNameRow.value.setText(car.getCarName());
            carId = car.getCar_id();
            selectedCar = car;
        }

    }

    public final void bindInputRow(InputRow row, View view, String label, String hint, boolean is_show_icon) {
        row.label = view.findViewById(R.id.tv_item_label);
        row.input = view.findViewById(R.id.et_item_input);
        row.icon = view.findViewById(R.id.iv_item_icon);
        if (is_show_icon) row.icon.setVisibility(View.VISIBLE);
        else row.icon.setVisibility(View.GONE);
        row.label.setText(label);
        row.input.setHint(hint);
    }

    public final void bindImageTextRow(ImageTextRow row, View view, String label) {
        row.label = view.findViewById(R.id.tv_item_label);
        row.value = view.findViewById(R.id.tv_item_text);
        row.icon = view.findViewById(R.id.iv_item_icon);
        row.label.setText(label);
        row.value.setText("");
    }

    public final void bindTextRow(TextRow row, View view, String label, String text) {
        row.label = view.findViewById(R.id.tv_item_label);
        row.value = view.findViewById(R.id.tv_item_text);
        row.label.setText(label);
        row.value.setText(text);
    }

    public final boolean isFormValid() {
        // checkCode is read from the row bound to include_name. carId is not read here: it stays
        // empty until a car is selected, which fails validation.
        checkCode = nameInputRow.input.getText().toString();
        customerName = ownerRow.input.getText().toString();
        phoneNumber = phoneRow.input.getText().toString();
        // The serial is read from selectedCar, since the displayed one may be masked. The model
        // name is read from the displayed car name row.
        carSn = selectedCar != null ? selectedCar.getCar_sn() : carSnRow.value.getText().toString();
        carModelName = carNameRow.value.getText().toString();
        remark = remarkRow.input.getText().toString();
        // Every field, including remark, must be non-empty for the submit to go ahead.
        return !(StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(checkCode) || StringUtils.isEmpty(carId)||
                StringUtils.isEmpty(customerName)|| StringUtils.isEmpty(carSn)|| StringUtils.isEmpty(carModelName)|| StringUtils.isEmpty(remark));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown before detaching and dropping all three presenters.
        countDownTimer.cancel();
        verCodePresenter.detachView();
        verCodePresenter = null;

        changeCarPresenter.detachView();
        changeCarPresenter = null;

        carListPresenter.detachView();
        carListPresenter = null;
    }

    public final void openCarChangeList() {
        Intent i = new Intent(this, CarChangeNameListActivity.class);
        startActivity(i);
    }

    /**
     * Step two reads these two extras; a null selectedCar there leaves its form unable to
     * complete.
     */
    public final void openCarChange(String transferOrderId) {
        Intent i = new Intent(this, CarChangeName2Activity.class);
        i.putExtra("transferOrderId", transferOrderId);
        i.putExtra("carInfoModel", selectedCar);
        startActivity(i);
    }

    public final void showCarPopup() {
        // The popup is created once and reused; on later opens it is only told which serial to
        // mark.
        if (carListPopup == null) {
            carListPopup=new CarInfoPopup(this,carList,this);
        }
        if(selectedCar!=null) {
            carListPopup.setSelectedSn(selectedCar.getCar_sn());
        }
        carListPopup.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Clamps the position into the list: with 3 cars, a position of 5 becomes 2 and -1 becomes
        // 0.
        int realPosition = position;
        if (realPosition < 0) {
            realPosition = 0;
        } else if (realPosition >= carList.size()) {
            realPosition = carList.size() - 1;
        }
        selectedCar = carList.get(realPosition);
        carModelRow.value.setText(selectedCar.getCarSimpleName());
        String carSN = selectedCar.getCar_sn();
        // The same masking as in initViews, for display only; isFormValid submits the unmasked
        // serial from selectedCar.
        if (PrefsUtil.isCarInfoHidden(this))
            carSN = StringUtils.maskEnd(carSN, 5);
        carSnRow.value.setText(carSN);
        carNameRow.value.setText(selectedCar.getCarName());
        carId = selectedCar.getCar_id();
        // The popup is dismissed once the rows show the new car.
        if(this.carListPopup!=null) {
            this.carListPopup.dismiss();
        }
    }
}
