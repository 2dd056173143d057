/*
 * Second step of a vehicle transfer: it shows the car passed in by the first step, collects the
 * form, asks for a verification code and submits the step with the transfer order id. The car
 * arrives as the carInfoModel extra and the order id as the transferOrderId extra, both put there
 * by CarChangeNameActivity. isFormComplete copies the rows into the String fields that the submit
 * call then sends, so it must run right before submitting. A successful submit opens the transfer
 * list with the back_to_main flag, so back from that list goes to the main screen.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.presenter.GetVerificationCodePresenter;
import app.presenter3.CarTransferStep2Presenter;
import app.util.StringUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.CarChangeView;
import com.brimetor.ecooter.ui.view.login.IGetVerificationCodeView;
import com.brimetor.ecooter.util.ButtonCountDownTimer;
import com.brimetor.ecooter.util.PrefsUtil;

import javax.inject.Inject;

/**
 * 车辆过户按钮组成二级页填写基础信息
 */
public class CarChangeName2Activity extends BaseActivity implements CarChangeView, IGetVerificationCodeView {

    @Inject
    public CarTransferStep2Presenter submitPresenter;

    @Inject
    public GetVerificationCodePresenter verifyCodePresenter;

    /**
     * Null when the intent has no carInfoModel extra; then the car rows stay empty and the form
     * can never be submitted.
     */
    public CarInfoModel car;
    public InputRow ownerRow = new InputRow();
    public InputRow nameRow = new InputRow();
    public InputRow phoneRow = new InputRow();
    public InputRow carSnRow = new InputRow();
    public TextRow carModelRow = new TextRow();
    public TextRow carNameRow = new TextRow();
    public TextRow carSnTextRow = new TextRow();
    public Button getCodeButton;//获取验证码
    public Button submitButton;
    /**
     * Written by isFormComplete and read by the submit call; they hold old values until the next
     * submit click.
     */
    public String transferOrderId, ownerName, carId, phone, newName, carSn;
    public ButtonCountDownTimer countDownTimer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_change_name2;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        // Both presenters report back to this activity, through CarChangeView and
        // IGetVerificationCodeView.
        submitPresenter.attachView(this);
        verifyCodePresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCarInfo();
        initViews();
        // Created after initViews, because the timer needs getCodeButton, which initViews looks
        // up.
        countDownTimer = new ButtonCountDownTimer(getCodeButton);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled first, then both presenters are detached and dropped.
        countDownTimer.cancel();
        verifyCodePresenter.detachView();
        verifyCodePresenter = null;
        submitPresenter.detachView();
        submitPresenter = null;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_get_verify_code_btn:
                // nameRow is bound to the include_phone layout under the phone label, so its text
                // is the number sent with request type 7.
                verifyCodePresenter.requestCode(nameRow.input.getText().toString(), 7);
                break;
            case R.id.btn_submit_transfer:
                if (isFormComplete()) {
                    submitPresenter.submitTransferStep2(transferOrderId, newName, ownerName, carId, phone, carSn);
                } else {
                    Toast.makeText(this, R.string.data_is_empty, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    @Override
    public void onSuccess(String obj) {
        showToastResId(R.string.submit_success);
        openCarChangeList();
    }

    @Override
    public void onFaile(String code, String msg) {
        handleApiError(code, msg);
    }

    @Override
    public void onGetSuccess() {
        // The countdown starts only once the code request succeeded; a failure just shows its
        // message.
        countDownTimer.start();
    }

    @Override
    public void onGetFaile(String msg) {
        showToast(msg);
    }

    public class RowBase {
        public TextView label;
    }

    public class InputRow extends RowBase {
        public EditText input;
        public ImageView icon;
    }

    public class TextRow extends RowBase {
        public TextView value;
    }

    public final void loadCarInfo() {
        car = (CarInfoModel) getIntent().getSerializableExtra("carInfoModel");
    }

    public final void initViews() {
        submitButton = (Button) findViewById(R.id.btn_submit_transfer);
        View ownerView = findViewById(R.id.include_owner);
        // Local names do not match the include ids; each row below is bound to the view found by
        // the id on its own line.
        View ownerName = findViewById(R.id.include_phone);
        View phoneView = findViewById(R.id.include_name);
        View carModelView = findViewById(R.id.include_car_model);
        View carNameView = findViewById(R.id.include_car_name);
        View carSnText = findViewById(R.id.include_car_sn);
        View carSnView = findViewById(R.id.include_remark);
        getCodeButton = (Button) findViewById(R.id.tv_get_verify_code_btn);
        //  使用include中的label，icon（布尔值） 和 hint text
        bindInputRow(ownerRow, ownerView, getString(R.string.car_change_owner_name), getString(R.string.car_change_new_owner_name_hint), false);
        bindInputRow(nameRow, ownerName, getString(R.string.phone_label), getString(R.string.car_change_original_owner_name_hint), false);
        bindInputRow(phoneRow, phoneView, getString(R.string.bound_phone_label), getString(R.string.phone_hint), false);
        bindInputRow(carSnRow, carSnView, getString(R.string.car_sn_label), getString(R.string.car_sn_hint), false);
        bindTextRow(carModelRow, carModelView, getString(R.string.car_model_label), "");
        bindTextRow(carNameRow, carNameView, getString(R.string.car_name_label), "");
        bindTextRow(carSnTextRow, carSnText, getString(R.string.car_sn_label2), "");

        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        if (car != null) {
            carModelRow.value.setText(car.getCarSimpleName());
            carNameRow.value.setText(car.getCarName());
            String carSN = car.getCar_sn();
            // When car info hiding is on, the last 5 characters of the serial are masked for
            // display only; the serial sent on submit comes from carSnRow's input.
            if (PrefsUtil.isCarInfoHidden(this))
                carSN = StringUtils.maskEnd(carSN, 5);
            carSnTextRow.value.setText(carSN);
        }

    }

    public final void bindInputRow(InputRow row, View view, String label, String hint, boolean is_show_icon) {
        row.label = view.findViewById(R.id.tv_item_label);
        row.input = view.findViewById(R.id.et_item_input);
        row.icon = view.findViewById(R.id.iv_item_icon);
        // Every call in this class passes false, so the icon is hidden on all these rows.
        if (is_show_icon) row.icon.setVisibility(View.VISIBLE);
        else row.icon.setVisibility(View.GONE);
        row.label.setText(label);
        row.input.setHint(hint);
    }

    public final void bindTextRow(TextRow row, View view, String label, String text) {
        row.label = view.findViewById(R.id.tv_item_label);
        row.value = view.findViewById(R.id.tv_item_text);
        row.label.setText(label);
        row.value.setText(text);
    }

    public final boolean isFormComplete() {
        // Checked first, so a missing car fails before any field is read.
        if (car == null) return false;
        transferOrderId = getIntent().getStringExtra("transferOrderId");
        // Fields are filled by row, not by label: ownerName from phoneRow (include_name), phone
        // from ownerRow (include_owner), newName from nameRow (include_phone) and carSn from
        // carSnRow (include_remark).
        ownerName = phoneRow.input.getText().toString();
        carId = car.getCar_id();
        carSn = carSnRow.input.getText().toString();
        phone = ownerRow.input.getText().toString();
        newName = nameRow.input.getText().toString();
        // Any empty value, including a missing transferOrderId extra, makes the form incomplete
        // and shows the data_is_empty toast.
        return !(StringUtils.isEmpty(transferOrderId) || StringUtils.isEmpty(ownerName) || StringUtils.isEmpty(carId) || StringUtils.isEmpty(carSn) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(newName));
    }

    public final void openCarChangeList() {
        Intent intent = new Intent(this, CarChangeNameListActivity.class);
        intent.putExtra("flag","back_to_main");
        startActivity(intent);
    }
}
