/*
 * First step of a car loss report: it collects a name, phone number and verification code. The
 * code button asks verCodePresenter to send a code, and a countdown starts on the button once that
 * succeeds. Submit requires a non-empty name and sends the phone and code to lossPresenter. On
 * success it opens step two, passing the phone and name: CarLossReport2Activity when the
 * configured area code is 1, otherwise the HERE map variant. The right title action opens the loss
 * list.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter3.CarLossStep1Presenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.ConfigDataUtil;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.datamodel.ConfigModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.login.IGetVerificationCodeView;
import com.brimetor.ecooter.ui.view.service.CarLossView;
import com.brimetor.ecooter.util.ButtonCountDownTimer;

import app.presenter.GetVerificationCodePresenter;

import javax.inject.Inject;

/**
 * 车辆挂失申请
 */

public class CarLossReportActivity extends BaseActivity implements CarLossView, IGetVerificationCodeView {

    /**
     * Both presenters are attached in injectDependencies; onDestroy detaches each one only if it
     * is non-null.
     */
    @Inject
    public CarLossStep1Presenter lossPresenter;
    @Inject
    public GetVerificationCodePresenter verCodePresenter;

    /**
     * Each row gets its title, input and arrow views from bindRow in initViews.
     */
    public ReportRow nameRow = new ReportRow();
    public ReportRow phoneRow = new ReportRow();
    public ReportRow codeRow = new ReportRow();
    public Button submitButton;
    public Button getCodeButton;
    /**
     * Created in onCreate after initViews, because it needs getCodeButton to exist.
     */
    public ButtonCountDownTimer countdown;
    /**
     * Captured when submit is pressed, so onLostStepSuccess passes on the number that was actually
     * submitted.
     */
    public String phoneNumber;

    public final void initViews() {
        submitButton = findViewById(R.id.button_submit);
        getCodeButton = findViewById(R.id.button_code);

        View rowName = this.findViewById(R.id.row_name);
        View rowPhone = this.findViewById(R.id.row_phone);
        View rowCode = this.findViewById(R.id.row_code);

        bindRow(nameRow, rowName, getString(R.string.full_name), getString(R.string.full_name_tip), false);
        bindRow(phoneRow, rowPhone, getString(R.string.phone_number), getString(R.string.phone_number_tip), false);

        // A logged-in user's username is put in the phone field, and the field is locked when that
        // username is non-empty.
        if (UserDataUtil.getInstance().getLoginUser() != null) {
            phoneRow.input.setText(UserDataUtil.getInstance().getLoginUser().getUsername());
            if (!TextUtils.isEmpty(UserDataUtil.getInstance().getLoginUser().getUsername())) {
                phoneRow.input.setEnabled(false);
            }
        }
        phoneRow.input.setInputType(InputType.TYPE_CLASS_PHONE);

        bindRow(codeRow, rowCode, getString(R.string.verification_code), getString(R.string.verification_code_hint), false);

        phoneRow.input.setInputType(InputType.TYPE_CLASS_PHONE);

        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    /**
     * All row layouts must contain the title, input and arrowImageView ids, or the calls below
     * fail on a null view.
     */
    public final void bindRow(ReportRow raw, View rowLayout, String title, String inputHint, boolean showArrow) {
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

    public final void openCarList() {
        Intent intent = new Intent(this, CarLossListActivity.class);
        startActivity(intent);
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        lossPresenter.attachView(this);
        verCodePresenter.attachView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_loss1;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.button_submit:
                // Only the name is checked here; the phone and code go to submitLossStep1 exactly
                // as typed.
                phoneNumber = phoneRow.input.getText().toString();
                if (TextUtils.isEmpty(nameRow.input.getText().toString())) {
                    showToastResId(R.string.error_name);
                    return;
                }
                lossPresenter.submitLossStep1(phoneNumber, codeRow.input.getText().toString());
                break;
            case R.id.button_code:
                // Sends the phone as it is typed now, not phoneNumber, which is only set on
                // submit.
                verCodePresenter.requestCode(phoneRow.input.getText().toString(), 8);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        countdown = new ButtonCountDownTimer(getCodeButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (verCodePresenter != null) {
            verCodePresenter.detachView();
            verCodePresenter = null;
        }
        if (lossPresenter != null) {
            lossPresenter.detachView();
            lossPresenter = null;
        }
        if (countdown != null) {
            // Cancelling stops the timer from updating the button after the activity is gone.
            countdown.cancel();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        openCarList();
    }

    @Override
    public void checkInfoFail(String errCode, String errStr) {
        handleApiError(errCode, errStr);
    }

    @Override
    public void onLostStepSuccess(String response) {
        // Navigation is posted to the UI thread, so this callback may come from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfigModel configModel = ConfigDataUtil.getInstance().getConfigModel();
                // When no config is stored, the success is ignored and the user stays on this
                // screen.
                if (null != configModel) {
                    Intent intent = null;
                    // An area code of 1 picks the plain map activity; any other value picks the
                    // HERE map activity.
                    if (configModel.getAreaCode() != 1) {
                        intent = new Intent(CarLossReportActivity.this, CarLossReport2GoogleMapActivity.class);
                    } else {
                        intent = new Intent(CarLossReportActivity.this, CarLossReport2Activity.class);
                    }
                    intent.putExtra("phone_number", phoneNumber);
                    intent.putExtra("customerName", nameRow.input.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onLostStepFaile(String errCode, String errStr) {
        handleApiError(errCode, errStr);
    }

    @Override
    public void onGetSuccess() {
        // The countdown starts only after the code request succeeds; on failure the button stays
        // usable.
        countdown.start();
    }

    @Override
    public void onGetFaile(String errStr) {
        showToast(errStr);
    }

    /**
     * ReportRowBase and ReportRow hold the views of one title, input and arrow row, in the same
     * shape as MapRow in step two.
     */
    public class ReportRowBase {
        public TextView title;
    }

    public class ReportRow extends ReportRowBase {
        public EditText input;
        public ImageView arrow;
    }
}
