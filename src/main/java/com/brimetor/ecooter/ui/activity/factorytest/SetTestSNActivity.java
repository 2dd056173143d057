/*
 * Factory-test screen that turns an entered or scanned SN into a Bluetooth target. Each of three
 * buttons sets bindMode to 0, 1 or 2 and calls submitSn. submitSn checks the SN against the mode,
 * derives the Bluetooth name and password, hands them to BluetoothPresenter and requests
 * permission. A BluetoothEvent with code 100 then reaches openBlueInfo, which opens one of three
 * test activities for result 101. onActivityResult clears the target, closes the socket and
 * reopens it after a delay. Controller types load lazily through ControllerPresenter into a
 * TypePickerDialog, and the chosen one is saved in PrefsUtil.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.presenter2.BluetoothPresenter;

import app.bluetooth.BluetoothConnectionManager;
import app.util.Logger;
import app.util.PackageUtil;
import app.util.ThrottledClickListener;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.ControllerModel;
import com.brimetor.ecooter.ui.activity.ScanBaseActivity;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.widget.common.TypePickerDialog;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import factory.bluetooth.ControllerPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.uuzuche.lib_zxing.activity.ZXingLibrary;

/**
 * @describe：设置测试sn
 */
public class SetTestSNActivity extends ScanBaseActivity implements IBluetoochView, IListView<ControllerModel>, AdapterView.OnItemClickListener {

    /**
     * Holds the Bluetooth target. submitSn sets its version, path and block values before
     * requesting permission.
     */
    @Inject
    public BluetoothPresenter bluetoothPresenter;

    /**
     * Loads the controller type list that the picker shows.
     */
    @Inject
    public ControllerPresenter controllerPresenter;

    @Override
    public BluetoothPresenter getNetResetPresenter() {
        return bluetoothPresenter;
    }

    @BindView(R.id.edtSN)
    public EditText mEdtSN;

    @BindView(R.id.edtType)
    public EditText mEdtType;

    @BindView(R.id.tvTitle)
    public TextView mTvTitle;

    @BindView(R.id.tvInfo)
    public TextView mTvInfo;

    @BindView(R.id.btnBind)
    public Button mBtnBind;

    @BindView(R.id.btnBind2)
    public Button mBtnBind2;

    @BindView(R.id.btnLTest)
    public Button mBtnLTest;

    @BindView(R.id.vScan)
    public View mVScan;

    @BindView(R.id.vType)
    public View mVType;

    @BindView(R.id.vTypeRight)
    public View mVTypeRight;

    /**
     * Set to 0, 1 or 2 by mBtnBind, mBtnBind2 and mBtnLTest just before submitSn. It decides both
     * the check in submitSn and the screen openBlueInfo opens.
     */
    public int bindMode;
    /**
     * Filled by submitSn and read later by openBlueInfo when the connection event arrives.
     */
    public String carBlueName = "", snText = "", bluetoothPwd = "";
    public ControllerModel selectedController;

    public TypePickerDialog typePicker;
    /**
     * Null until the first list response. After that it is cleared and refilled in place, never
     * replaced.
     */
    public List<ControllerModel> controllerList;
    public String accessToken;

    /**
     * Clears the presenter's target by setting the update version to null and the path to "-1".
     */
    public final void resetBindState() {
        if (bluetoothPresenter != null) {
            bluetoothPresenter.setUpdateVersion(null);
            bluetoothPresenter.setUpdatePath("-1");
        }
    }

    public final void loadDefaultType() {
        // Restores the controller type saved by onItemClick on an earlier visit.
        selectedController = PrefsUtil.getSelectTestController(this);
        showSelectedType();
    }

    public final void submitSn() {
        snText = mEdtSN.getText().toString();
        if (TextUtils.isEmpty(snText)) {
            showToastResId(R.string.please_input_sn_num);
            return;
        }

        // Mode 2 rejects SNs that match isModel01, while modes 0 and 1 require them. Any other
        // mode skips the check.
        switch (bindMode) {
            case 2: {
                if (CarModelUtil.isModel01(snText)) {
                    showToastResId(R.string.pls_set_l_type);
                    return;
                }
            }
            break;
            case 1: {
                if (!CarModelUtil.isModel01(snText)) {
                    showToastResId(R.string.pls_set_simple_type);
                    return;
                }
            }
            break;
            case 0: {
                if (!CarModelUtil.isModel01(snText)) {
                    showToastResId(R.string.pls_set_simple_type);
                    return;
                }
            }
        }

        // The Bluetooth name is at most the first 15 characters. A 20-character SN keeps
        // characters 0 to 14, and a 12-character SN is used whole.
        if (snText.length() >= 15) {
            carBlueName = snText.substring(0, 15);
        } else {
            carBlueName = snText;
        }

        // Any existing connection is dropped before the presenter receives the new target values.
        BluetoothConnectionManager.getInstance().disconnect();

        bluetoothPresenter.setUpdatePath("-1");

        bluetoothPresenter.setUpdateVersion(carBlueName);
        // A non-model01 SN gets a password from CarModelUtil.calcChecksumHex over the full SN; a
        // model01 SN uses "0000".
        if (!CarModelUtil.isModel01(snText)) {
            bluetoothPwd = CarModelUtil.calcChecksumHex(snText);
        } else {
            bluetoothPwd = "0000";
        }
        bluetoothPresenter.setUpdateBlock(bluetoothPwd);
        // The permission request comes last, after name, path and password are all set.
        bluetoothPresenter.requestBluetoothPermission();
        showToast(getString(R.string.input_sn_success) + carBlueName);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefalutTypeEvent(BluetoothEvent bluetoothEvent) {
        Logger.debug("SetTestSNActivity", "onDefaultTypeEvent" + bluetoothEvent.getCode());
        switch (bluetoothEvent.getCode()) {
            /**
             * connect successfully
             */
            case 100: {
                openBlueInfo();
            }
            break;
            case 1001:
            case 1010: {
                hideLoading();
            }
        }
    }


    /**
     * Hides loading first. It then navigates only when verbose logging is on, an SN was submitted,
     * this activity is on top, and none of the three test activities is.
     */
    public final void openBlueInfo() {
        hideLoading();
        if (!Logger.verboseEnabled) return;
        if (TextUtils.isEmpty(snText)) return;
        if (!PackageUtil.isTopActivity(this, "SetTestSNActivity")) return;
        if (PackageUtil.isTopActivity(this, "TestBlueInfoActivity")
                || PackageUtil.isTopActivity(this, "TestSelfBlueInfoActivity")
                || PackageUtil.isTopActivity(this, "TestLBlueInfoActivity")) {
            return;
        }

        Intent intent = null;
        // Mode 0 with a model01 SN opens TestBlueInfoActivity, and mode 1 with a model01 SN opens
        // TestSelfBlueInfoActivity. Mode 2 with a non-model01 SN opens TestLBlueInfoActivity,
        // adding the access token and, if one is chosen, the controller code. Any mismatch only
        // shows a toast.
        switch (bindMode) {
            case 0: {
                if (CarModelUtil.isModel01(snText)) {
                    intent = new Intent(this, TestBlueInfoActivity.class);
                } else {
                    showToastResId(R.string.pls_set_simple_type);
                }
            }
            break;
            case 1: {
                if (CarModelUtil.isModel01(snText)) {
                    intent = new Intent(this, TestSelfBlueInfoActivity.class);
                } else {
                    showToastResId(R.string.pls_set_simple_type);
                }
            }
            break;
            case 2: {
                if (CarModelUtil.isModel01(snText)) {
                    showToastResId(R.string.pls_set_l_type);
                } else {
                    intent = new Intent(this, TestLBlueInfoActivity.class);
                    intent.putExtra("access_token", accessToken);
                    if (selectedController != null) {
                        intent.putExtra("select_controller_code", selectedController.getControllerCode());
                    }
                }
            }
            break;
            default:
                break;
        }
        if (intent != null) {
            intent.putExtra("car_blue_name_key", carBlueName);
            // SINGLE_TOP reuses the target activity if it is already on top instead of stacking a
            // copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("car_blue_sn_key", snText);
            intent.putExtra("car_blue_pwd_key", bluetoothPwd);
            // The application-wide target is set with path "-1" before launch, and
            // onActivityResult clears it when the screen returns.
            EApplication.getInstance2().setTargetBlueInfo(carBlueName, "-1", bluetoothPwd);
            startActivityForResult(intent, 101);
        }
    }

    public final void showSelectedType() {
        if (selectedController != null) {
            mEdtType.setText(selectedController.getName());
        }
    }

    public final void bindClickListeners() {
        mBtnBind.setOnClickListener(new ThrottledClickListener(4000) {
            @Override
            public void onSafeClick(View view) {
                bindMode = 0;
                submitSn();
            }
        });
        mBtnBind2.setOnClickListener(new ThrottledClickListener(4000) {
            @Override
            public void onSafeClick(View view) {
                bindMode = 1;
                submitSn();
            }
        });
        mBtnLTest.setOnClickListener(new ThrottledClickListener(4000) {
            @Override
            public void onSafeClick(View view) {
                bindMode = 2;
                submitSn();
            }
        });
        mVScan.setOnClickListener(this);
        mVType.setOnClickListener(this);
        mEdtType.setOnClickListener(this);
        mVTypeRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vScan:
                handleBackPress();
                break;
            case R.id.vType:
            case R.id.edtType:
            case R.id.vTypeRight:
                // When no list is loaded, a tap fetches it, and showListData then opens the
                // picker. Later taps reuse the cached list.
                if (controllerList != null && !controllerList.isEmpty()) {
                    showTypePicker();
                } else {
                    HttpParams putGet = new HttpParams();
                    putGet.put("access_token", accessToken);
                    controllerPresenter.loadControllerList(putGet);
                }
                break;
            default:
                break;
        }
    }

    public final void showTypePicker() {
        // The dialog is built once with controllerList. setSelectedCode marks the current choice
        // each time it is shown.
        if (typePicker == null) {
            typePicker = new TypePickerDialog(this, controllerList, this);
        }
        if (selectedController != null) {
            typePicker.setSelectedCode(selectedController.getControllerCode());
        }
        typePicker.show();
    }

    @Override
    public void injectDependencies() {
        // Injection must come first, because attachView and resetBindState both dereference the
        // injected presenters.
        getActivityComponent().inject(this);
        BluetoothConnectionManager.getInstance().disconnect();
        bluetoothPresenter.attachView(this);
        controllerPresenter.attachView(this);
        resetBindState();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_test_sn_set;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.blueBG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZXingLibrary.initDisplayOpinion(this);
        loadDefaultType();
        bindClickListeners();
        // accessToken is read after the listeners are set. Clicks that need it can only arrive
        // after onCreate returns.
        accessToken = getIntent().getStringExtra("access_token");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BluetoothConnectionManager.getInstance().disconnect();
        bluetoothPresenter.detachView();
        bluetoothPresenter = null;
        controllerPresenter.detachView();
        controllerPresenter = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Clamps the index into range: with five entries, -1 becomes 0 and 7 becomes 4. The list
        // must not be empty.
        pos = pos < 0 ? 0 : pos;
        pos = pos >= controllerList.size() ? (controllerList.size() - 1) : pos;
        selectedController = controllerList.get(pos);
        showSelectedType();
        // Saved so that loadDefaultType restores this choice next time.
        PrefsUtil.setSelectTestController(this, selectedController);
        if (typePicker != null) {
            typePicker.dismiss();
        }
    }

    @Override
    public void showError(int errorCode, String code, String msg, View.OnClickListener onClickListener) {
        super.showError(errorCode, code, msg, onClickListener);
        handleApiError(code, msg);
    }

    @Override
    public void showListData(int errorCode, List<ControllerModel> dataList) {
        // Refills the existing list object rather than replacing it, so the reference given to the
        // first dialog stays current, and then shows the picker.
        if (controllerList == null) {
            controllerList = new ArrayList<>();
        }
        controllerList.clear();
        controllerList.addAll(dataList);
        showTypePicker();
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
    public void onSetFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onSetSuccess(String msg, int type) {
    }


    @Override
    public void onBluetoothFail(String msg, int type) {
        showToast(msg);
    }

    @Override
    public void onBluetoothSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void onScanSuccess(String result) {
        // Empty scan results are ignored. Otherwise the SN field is filled and saved through
        // PrefsUtil.setTestSn, but binding still needs a button press.
        if (!TextUtils.isEmpty(result)) {
            mEdtSN.setText(result);
            PrefsUtil.setTestSn(this, result);
        }
    }

    private void openBluetoothDelayed() {
        // Skipped when the activity is finishing, since the 2500 ms delay can outlast it.
        if (isFinishing()) return;
        BluetoothConnectionManager.getInstance().openSocket();
        // 打开蓝牙设置，连接
        Logger.debug("SetTestSNActivity", "onActivityResult 延时打开蓝牙");
        showToastResId(R.string.open_bluetooch_time);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("SetTestSNActivity", "onActivityResult requestCode:" + requestCode);
        // After any test screen returns, the target is cleared and the socket is closed.
        // openBluetoothDelayed reopens the socket 2500 ms later.
        EApplication.getInstance2().clearTargetBlueInfo();
        BluetoothConnectionManager.getInstance().closeSocket();
        OkGo.getInstance().getDelivery().postDelayed(this::openBluetoothDelayed, 2500);
    }
}
