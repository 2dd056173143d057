/*
 * Lets the user keep a dashboard Wi-Fi name and password, scan a code, and start or stop screen
 * mirroring through the injected ScreenMirrorPresenter, whose results return through the
 * ICastSreenView callbacks. When no mirror runs, the cast button checks the saved credentials and
 * leads either through a fill-in dialog or straight to a confirm dialog that starts scanning.
 * onScanSuccess then either stores four-field dashboard data in dashInfo and sends the saved
 * credentials, or starts mirroring to a one-field address. The input fields and the dialog share
 * the credentials through PrefsUtil, and the callbacks rewrite the status text and button label.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.presenter2.DashboardUpdatePresenter;
import app.presenter2.ScreenMirrorPresenter;
import utils.KeyboardUtil;
import app.util.Logger;
import app.util.StringUtils;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.ScanBaseActivity;
import com.brimetor.ecooter.ui.view.my.ICastSreenView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.OkGo;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import javax.inject.Inject;

import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

public class ScreenMirroringActivity extends ScanBaseActivity implements ICastSreenView {

    @BindView(R.id.tv_wifi_status_)
    public TextView mTvWifiStatus;

    @BindView(R.id.btn_cast_screen)
    public Button mBtnCastScreen;

    @BindView(R.id.et_wifi_name)
    public EditText mEtWifiName;

    @BindView(R.id.et_wifi_pwd)
    public EditText mEtWifiPwd;

    @BindView(R.id.iv_pwd_right)
    public ImageView mIvPwdRight;

    /**
     * Injected in injectDependencies and then attached to this view; onDestroy detaches it and
     * then nulls it.
     */
    @Inject
    public ScreenMirrorPresenter presenter;

    /**
     * Holds the last four-field scan result and is what getDashInfo returns; it is null until such
     * a scan and again after onDestroy.
     */
    public DashboardUpdatePresenter.DashInfo dashInfo;
    /**
     * The current fill-in dialog, nulled when it is dismissed or cancelled.
     */
    public CenterDialog dialog;
    /**
     * True while the password field shows plain text; it starts false, so the first toggle shows
     * the password.
     */
    public boolean isShow;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_screen_mirroring;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZXingLibrary.initDisplayOpinion(this);
        // presenter.init below runs as soon as this request call returns, whatever the user later
        // answers; a denial does nothing.
        PermissionUtil.requestLegacyBluetoothPermission(this, new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                reloadIntent();
            }


            @Override
            public void onDenied() {
            }
        });
        presenter.init(this);
        // A running mirror takes precedence over stored dashboard data when the initial labels are
        // chosen.
        if (presenter.isMirrorRunning()) {
            mTvWifiStatus.setText(R.string.message_mirror_started);
            mBtnCastScreen.setText(R.string.btn_stop_cast);
        } else if (dashInfo != null) {
            mTvWifiStatus.setText(R.string.btn_cancel_connect);
            mBtnCastScreen.setText(R.string.btn_cancel_connect);
        } else {
            mTvWifiStatus.setText(R.string.btn_connect_dash);
            mBtnCastScreen.setText(R.string.btn_connect);
        }
        setupWifiInputs();
    }

    @Subscribe
    public void onChangeEvent(MessageEvent event) {
        Logger.debug("BaseActivity", "onChangeEvent" + event.getMessage());
    }


    /**
     * Forwards the activity result to the presenter.
     *
     * @param requestCode The request code passed in
     * @param resultCode  The result code returned
     * @param data        Intent containing the result data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResultMirror(requestCode, resultCode, data);
    }

    /**
     * Handles scanned data: four '&'-separated fields describe the dashboard Wi-Fi and start the
     * dashboard connection, a single field is the address to start screen mirroring with.
     *
     * @param scanString Scanned data
     */
    @Override
    public void onScanSuccess(String scanString) {
        // Null or empty results are ignored without any feedback.
        if (!TextUtils.isEmpty(scanString)) {
            // The raw result holds the dashboard Wi-Fi password, so it is not logged
            Logger.debug("BaseActivity", "setScanString result received");
            // String.split drops trailing empty pieces, so a&b&c&, for example, yields three
            // fields and falls through to the mismatch toast rather than the four-field branch.
            String[] s = scanString.split("&");
            if (s.length == 4) {

                // A new DashInfo replaces any earlier one each time a four-field code is scanned.
                dashInfo = new DashboardUpdatePresenter.DashInfo();
                dashInfo.setSsid(s[0]);
                dashInfo.setPassword(s[1]);
                dashInfo.setHost(s[2]);
                // A port that is not a decimal integer keeps the default 6001, as on the dashboard
                // update screens.
                int port = 6001;
                try {
                    // Surrounding spaces are trimmed first, so " 7000 " becomes 7000.
                    port = Integer.parseInt(s[3].trim());
                } catch (NumberFormatException e) {
                }
                dashInfo.setPort(port);
                // connectWifi sends the credentials saved in preferences, not s[0] and s[1]; the
                // scanned values stay in dashInfo.
                connectWifi();
                return;
            }
            if (s.length == 1) {
                if ("0.0.0.0".equals(s[0])) {
                    Toast.makeText(this, getResources().getString(R.string.the_tow_phone_not_match), Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.startMirror(this, s[0]);
                return;
            }
            // Reached for any field count other than one or four, for example two.
            Logger.debug("BaseActivity", "setScanString failed");
            Toast.makeText(this, getResources().getString(R.string.the_tow_phone_not_match), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prefills the wifi fields from the saved values and saves both fields whenever one of them
     * changes.
     */
    public final void setupWifiInputs() {
        // The saved values are set before the watchers are attached, so this prefill does not
        // write them back.
        mEtWifiName.setText(PrefsUtil.getWifiName(this));
        mEtWifiPwd.setText(PrefsUtil.getWifiPwd(this));

        mEtWifiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each watcher stores both fields, so after an edit in either field the preferences
            // hold the current pair.
            @Override
            public void afterTextChanged(Editable editable) {
                PrefsUtil.setWifiName(ScreenMirroringActivity.this, mEtWifiName.getText().toString());
                PrefsUtil.setWifiPwd(ScreenMirroringActivity.this, mEtWifiPwd.getText().toString());

            }
        });

        mEtWifiPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                PrefsUtil.setWifiName(ScreenMirroringActivity.this, mEtWifiName.getText().toString());
                PrefsUtil.setWifiPwd(ScreenMirroringActivity.this, mEtWifiPwd.getText().toString());

            }
        });
    }

    /**
     * Display an alert dialog that leads to the Android settings.
     */
    public final void showSettingsDialog() {
        showTwoButtonDialog(getResources().getString(R.string.please_open_wifi),
                getResources().getString(R.string.enter_action_bar),
                getString(android.R.string.cancel),
                getString(android.R.string.ok),
                null, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Opens the general system settings screen, whereas showWifiSettingsDialog
                        // opens the Wi-Fi page.
                        Intent enableBtIntent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(enableBtIntent);
                    }
                });
    }

    /**
     * Display an alert dialog with instructions to go to Wifi settings
     */
    public final void showWifiSettingsDialog() {
        showTwoButtonDialog(getResources().getString(R.string.please_open_wifi),
                getResources().getString(R.string.wifi_action_bar),
                getString(android.R.string.cancel),
                getString(android.R.string.ok),
                null, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        Intent enableBtIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(enableBtIntent);
                    }
                });
    }

    /**
     * Display an alert dialog whose confirmation starts scanning.
     */
    public final void showConfirmDialog() {
        showTwoButtonDialog(getResources().getString(R.string.please_open_wifi),
                getResources().getString(R.string.notify_action_bar),
                getString(android.R.string.cancel),
                getString(android.R.string.ok),
                null, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // This is the only call to startScan in this class, so both the cast
                        // button flow and onRightClick reach scanning through this dialog.
                        startScan();
                    }
                });
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        // attachView must follow inject, because presenter is null until the component fills it.
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cast_screen:
                // Stopping resets the labels straight to the connect state here, while
                // stopScreenMirrorSuccess sets the cancel-connect text if the presenter calls it
                // later.
                if (presenter.isMirrorRunning()) {
                    presenter.stopScreenMirror();
                    Toast.makeText(this, getString(R.string.btn_cast), Toast.LENGTH_SHORT).show();
                    mTvWifiStatus.setText(R.string.btn_connect_dash);
                    mBtnCastScreen.setText(R.string.btn_connect);
                } else {
                    checkInputAndShowDialog();
                }
                break;
            // Toggles between hiding the password and showing it as plain text, swapping the eye
            // icon; after each swap the selection is moved to the end of the text.
            case R.id.iv_pwd_right:
                if (isShow) {
                    isShow = false;
                    mIvPwdRight.setBackgroundResource(R.drawable.ic_no_display);
                    mEtWifiPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    mEtWifiPwd.setSelection(mEtWifiPwd.getText().toString().length());
                } else {
                    isShow = true;
                    mIvPwdRight.setBackgroundResource(R.drawable.ic_display);
                    mEtWifiPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    mEtWifiPwd.setSelection(mEtWifiPwd.getText().toString().length());
                }
                break;
        }
    }

    /**
     * If the dashboard wifi name and password are saved, show the confirm dialog.
     * <p>
     * Otherwise display a dashboard wifi info dialog for the user to fill out.
     */
    public final void checkInputAndShowDialog() {
        // The saved preferences are checked rather than the fields, and the watchers make them
        // match the fields once an edit happens. An empty name and an empty password each lead to
        // the fill-in dialog.
        if (StringUtils.isEmpty(PrefsUtil.getWifiName(this)) || StringUtils.isEmpty(PrefsUtil.getWifiPwd(this))) {
            Toast.makeText(this, getString(R.string.wifi_no_found), Toast.LENGTH_SHORT).show();
            showWifiDialog();
            return;
        }
        // The label changes before the confirm dialog is answered.
        mBtnCastScreen.setText(R.string.btn_cancel_connect);
        showConfirmDialog();
    }

    /**
     * Check that wifi is enabled and send the saved dashboard wifi info
     */
    public final void connectWifi() {
        // With Wi-Fi off nothing is sent, and the user is pointed to the Wi-Fi settings instead.
        if (!presenter.isWifiEnabled()) {
            showWifiSettingsDialog();
            return;
        }
        presenter.startSendWifiInfo(PrefsUtil.getWifiName(this), PrefsUtil.getWifiPwd(this));
    }

    /**
     * Display a prompt for the user to fill in dashboard wifi AP information.
     */
    public final void showWifiDialog() {

        // The dialog can't be closed by touching outside it or by back, so it is meant to end
        // through its OK or cancel button.
        dialog = CenterDialog.newInstance(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.layout_change_info);
        dialog.setCancelOutside(false);
        dialog.setCancelable(false);
        dialog.setViewListener(new CenterDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                try {
                    final EditText etWifiName = (EditText) view.findViewById(R.id.et_wifi_name);
                    final EditText etWifiPwd = (EditText) view.findViewById(R.id.et_wifi_pwd);

                    // The dialog's own fields start from the saved values, not from the screen's
                    // fields.
                    etWifiName.setText(PrefsUtil.getWifiName(ScreenMirroringActivity.this));
                    etWifiPwd.setText(PrefsUtil.getWifiPwd(ScreenMirroringActivity.this));
                    view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves first, then copies the values into the screen's fields, whose
                            // watchers save the same pair again; the cursor is then put at the end
                            // of each field.
                            PrefsUtil.setWifiName(ScreenMirroringActivity.this, etWifiName.getText().toString());
                            PrefsUtil.setWifiPwd(ScreenMirroringActivity.this, etWifiPwd.getText().toString());
                            mEtWifiName.setText(etWifiName.getText().toString());
                            mEtWifiPwd.setText(etWifiPwd.getText().toString());
                            mEtWifiName.setSelection(mEtWifiName.getText().toString().length());
                            mEtWifiPwd.setSelection(mEtWifiPwd.getText().toString().length());
                            mBtnCastScreen.setText(R.string.btn_cancel_connect);
                            dialog.dismiss();
                            // Confirming the pair leads straight on to the scan confirm dialog.
                            showConfirmDialog();

                        }
                    });
                    view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The keyboard is hidden 800 ms later through OkGo's delivery handler,
                            // after the dialog has gone.
                            OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    KeyboardUtil.hideSoftInput(ScreenMirroringActivity.this);
                                }
                            }, 800L);
                            dialog = null;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setDismissListener(dialogInterface -> dialog = null);
        dialog.showDialog();
    }

    @Override
    public void onBackPressed() {
        // The super call is left out, so back does not finish this activity; it opens
        // SettingCarActivity on top of it.
        startActivity(new Intent(this, SettingCarActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is detached before the reference is dropped, and dashInfo is cleared along with
        // it.
        presenter.detachView();
        presenter = null;
        dashInfo = null;
    }

    @Override
    public void onLeftClick() {
        startActivity(new Intent(this, SettingCarActivity.class));
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The toolbar's right button skips the credential check and goes straight to the scan
        // confirm dialog.
        showConfirmDialog();
    }

    @Override
    public void onDashboardConnected() {
        mTvWifiStatus.setText(R.string.dashboard_connect);
    }

    @Override
    public void onDashboardConnectFailed() {
        // When a dashboard MAC is known, a failure leaves the current status text as it is.
        if (!presenter.hasDashboardMac()) {
            mTvWifiStatus.setText(R.string.btn_connect_dash);
        }
    }

    @Override
    public void onWifiConnected() {

    }

    @Override
    public void onWifiDisConnected() {
        if (!presenter.hasDashboardMac()) {
            mTvWifiStatus.setText(R.string.btn_connect_dash);
        }
        // The loading indicator is hidden whether or not the status text changes.
        hideAnnularLoading();
    }

    @Override
    public void sendWifiInfoSuccess() {
        hideAnnularLoading();
        mBtnCastScreen.setText(R.string.btn_cancel_cast);
        mTvWifiStatus.setText(R.string.btn_cancel_cast);
        // Once the Wi-Fi info is sent, the labels show the cancel-cast text and the user is led
        // toward the system settings.
        showSettingsDialog();
    }

    @Override
    public void startScreenMirrorSuccess() {
        mTvWifiStatus.setText(R.string.message_mirror_started);
        mBtnCastScreen.setText(R.string.btn_stop_cast);
    }

    @Override
    public void stopScreenMirrorSuccess() {
        mTvWifiStatus.setText(R.string.btn_cancel_connect);
        mBtnCastScreen.setText(R.string.btn_cancel_connect);
    }

    @Override
    public void startScreenMirrorException(int errorCode, String msg) {
        mTvWifiStatus.setText(getString(R.string.start_screen_mirror_fail) + ": " + errorCode);
        mBtnCastScreen.setText(R.string.btn_cancel_cast);
        // Only error code -1 adds a second dialog, whose confirm button just closes it; other
        // codes show only the status text, for example the fail string followed by ": 5".
        if (errorCode == -1) {
            showTwoButtonDialog(getResources().getString(R.string.please_open_wifi),
                    getResources().getString(R.string.page_action_bar),
                    getString(android.R.string.cancel),
                    getString(android.R.string.ok),
                    null, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void needOpenWifi() {
        showWifiSettingsDialog();
    }

    @Override
    public DashboardUpdatePresenter.DashInfo getDashInfo() {
        return dashInfo;
    }

    public final void reloadIntent() {
        getIntent();
    }
}
