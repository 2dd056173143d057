/*
 * Runs a Wi-Fi update of a dashboard or firmware, depending on the FROM_KEY in the intent. Once
 * the legacy Bluetooth permission is granted, it fills the four connection fields with defaults,
 * reads the source key and file path, hands them to the presenter and sets the title. The user
 * types the network name, password, host and port, or scans a code in the same
 * "name&password&host&port" form. The presenter pulls these through getDashInfo when connecting or
 * updating, and its callbacks drive the status text, the progress display and the result dialogs.
 * Message events 7001 to 7003 close the screen.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.presenter2.DashboardUpdatePresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.activity.ScanBaseActivity;
import com.brimetor.ecooter.ui.view.my.IDashboardUpdateView;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.permisson.PermissionUtil;

import app.util.Logger;
import app.util.ToastUtil;

import javax.inject.Inject;

import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

public class DashboardUpdateActivity extends ScanBaseActivity implements IDashboardUpdateView {

  @Inject
  public DashboardUpdatePresenter presenter;

  public String fromKey;
  public String carBlueSn;
  public String filePath;
  public CarInfoDetail carInfo;
  @BindView(R.id.title_view)
  public TitleView mTitleView;
  @BindView(R.id.et_wificlub_name)
  public EditText mEtWifiName;
  @BindView(R.id.et_wificlub_password)
  public EditText mEtWifiPwd;
  @BindView(2131297928)
  public TextView mTvWifiStatus;
  @BindView(R.id.btn_wificlub_open)
  public Button mBtnUpdate;
  @BindView(R.id.et_wificlub_ip)
  public EditText mEtIp;
  @BindView(R.id.et_wificlub_port)
  public EditText mEtPort;

  public boolean autoStarted;

  @Override
  public void injectDependencies() {
    getActivityComponent().inject(this);
    presenter.attachView(this);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_wificlubdevice;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);
    // 检测权限
    PermissionUtil.requestLegacyBluetoothPermission(this, new PermissionUtil.OnPermissionGrant() {
      @Override public void onGranted() {
        initFromIntent();
      }

      @Override public void onDenied() {

      }
    });
    autoStarted = true;
  }

  /**
   * 填充默认值，方便测试
   */
  public final void fillTestWifiInfo() {
    // Uses the same four-part, ampersand-separated form as scanned codes: network name, password,
    // host, port.
    String s = "EcooDash&12345678&192.168.1.1&6001";

    String[] split = s.split("&");
    // Fields are filled only when the string splits into exactly four parts.
    if (split.length == 4) {
      mEtWifiName.setText(split[0]);
      mEtWifiPwd.setText(split[1]);
      mEtIp.setText(split[2]);
      mEtPort.setText(split[3]);
    }
  }

  public final void initFromIntent() {
    fillTestWifiInfo();
    Intent intent = getIntent();
    fromKey = intent.getStringExtra("FROM_KEY");
    carInfo = (CarInfoDetail) intent.getSerializableExtra("CAR_MODEL_KEY");
    carBlueSn = intent.getExtras().getString("car_blue_sn_key");
    filePath = intent.getExtras().getString("FILE_PATH");
    // The presenter gets the source key and file path before the title is chosen from the same
    // key.
    presenter.init(fromKey, filePath);
    // FROM_MCU and FROM_DASHBOARD have their own titles; any other key gets the MPU firmware
    // title.
    switch (fromKey) {
      case "FROM_MCU":
        mTitleView.getTvMid().setText(R.string.upgrade_mcu_fireware);
        break;
      case "FROM_DASHBOARD":
        mTitleView.getTvMid().setText(R.string.button_update_dashboard);
        break;
      default:
        mTitleView.getTvMid().setText(R.string.upgrade_mpu_fireware);
        break;
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (!autoStarted) {
      autoStarted = true;
      showConfirmDialog();
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // The scan button only starts the Wi-Fi connection. The open button starts the update, and it
    // is enabled in onDashboardConnected.
    switch (v.getId()) {
      case R.id.btn_wificlub_scan:
        presenter.checkWifiAndConnect();
        ToastUtil.showToast(this, R.string.start_connect_wifi);
        break;
      case R.id.btn_wificlub_open:
        presenter.startUpdate();
        break;
    }
  }

  @Override
  public DashboardUpdatePresenter.DashInfo getDashInfo() {
    // A port that is empty or not numeric falls back to 6001, so "abc" becomes 6001. Every field
    // is trimmed before use.
    int port;
    try {
      port = Integer.parseInt(mEtPort.getText().toString().trim());
    } catch (Exception ex) {
      port = 6001;
    }
    DashboardUpdatePresenter.DashInfo info = new DashboardUpdatePresenter.DashInfo();
    info.setSsid(mEtWifiName.getText().toString().trim());
    info.setPassword(mEtWifiPwd.getText().toString().trim());
    info.setHost(mEtIp.getText().toString().trim());
    info.setPort(port);
    return info;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.detachView();
    presenter = null;
  }

  @Override
  public void onWifiConnected() {

  }

  @Override public void onWifiDisConnected() {
    mTvWifiStatus.setText(R.string.wifi_not_use);
    hideAnnularLoading();
  }

  @Override
  public void onWifiOpenFailed() {

  }

  @Override
  public void onDashboardConnected() {
    mTvWifiStatus.setText(R.string.wifi_connectted);
    mBtnUpdate.setEnabled(true);
  }

  @Override public void onDashboardConnectFailed() {
    mTvWifiStatus.setText(R.string.wifi_not_use);
  }

  @Override public void onUpdateSendSuccess(String fromKey, int progress) {
    // Only control updates show the progress loading on each sent chunk.
    if ("FROM_CONTROL".equals(fromKey)) {
      showProgressLoading(getResources().getString(R.string.update_ing));
    }
  }

  @Override
  public void onUpdateStart(long max) {
    mTvWifiStatus.setText(R.string.update_start);
    showProgressLoading(getResources().getString(R.string.update_start_loading_tip));
  }

  @Override
  public void onUpdateProgress(String fromKey, long finishSize, long totalSize) {
    // Percent is computed in float and truncated; for example, 512 of 2048 gives 25. A totalSize
    // of 0 makes the float division Infinity or NaN, which casts to Integer.MAX_VALUE or 0.
    updateLoadingCurrentProgress((int) (finishSize * 100.0f / totalSize));
  }

  @Override
  public void onUpdateSuccess(String fromKey) {
    mTvWifiStatus.setText(R.string.update_success);
    // Dashboard updates end with a disconnect tip; every other source ends with a plain success
    // dialog, and control updates also hide the ring loading.
    if ("FROM_DASHBOARD".equals(fromKey)) {
      showErrorDialog(getResources().getString(R.string.tip),
              getResources().getString(R.string.update_success_disconnect_tip));
    } else {
      if ("FROM_CONTROL".equals(fromKey)) {
        hideAnnularLoading();
      }
      showErrorDialog(getResources().getString(R.string.tip),
              getResources().getString(R.string.update_success));
    }

  }

  @Override
  public void onUpdateFail(String fromKey, byte state, int line) {
    mTvWifiStatus.setText(R.string.update_fail);
    showWarningDialog(getResources().getString(R.string.tip),
            getResources().getString(R.string.update_fail));
  }

  @Subscribe
  public void onChangeEvent(MessageEvent event) {
    Logger.debug("BaseActivity", "onChangeEvent" + event.getCode());
    // Any of these three codes closes the screen; all other codes are only logged.
    switch (event.getCode()) {
      case 7001:
      case 7002:
      case 7003:
        finish();
        break;
    }
  }

  @Override public void onScanSuccess(String string) {
    if (!TextUtils.isEmpty(string)) {
      Logger.debug("BaseActivity", "setScanString result: " + string);
      // A scanned code with exactly four parts fills the fields and starts the update at once. The
      // null check matters because onDestroy clears the presenter.
      String[] split = string.split("&");
      if (split.length == 4) {
        mEtWifiName.setText(split[0]);
        mEtWifiPwd.setText(split[1]);
        mEtIp.setText(split[2]);
        mEtPort.setText(split[3]);
        if (presenter != null) {
          presenter.startUpdate();
        }
      } else {
        Logger.debug("BaseActivity", "setScanString failed");
      }
    }
  }

  @Override
  public void onRightClick() {
    super.onRightClick();
    showConfirmDialog();
  }

  public final void showConfirmDialog() {
    // Cancel has no listener and only closes the dialog. OK dismisses it and goes back through
    // handleBackPress.
    showTwoButtonDialog(getResources().getString(R.string.tip),
            getResources().getString(R.string.dis_local_wifi),
            getString(android.R.string.cancel),
            getString(android.R.string.ok), null, new SweetAlertDialog.OnSweetClickListener() {
              @Override
              public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                handleBackPress();
              }
            });
  }
}
