/*
 * Verification code screen used both for password reset and for key pairing. The formSetpwd and
 * formKeyPair extras choose the layout and whether the login username is filled in. They also
 * decide what a valid code leads to: the pairing dialog in key-pair mode, otherwise
 * SetNewPwdActivity with the account, code and flag. In key-pair mode a code request needs a
 * connected Bluetooth link, and the request uses type 10 instead of 5. Presenters are attached in
 * onCreate and released in onDestroy, with the Bluetooth one attached only in key-pair mode.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.bluetooth.BluetoothConnectionManager;
import app.presenter2.BluetoothPresenter;
import event.BluetoothEvent;
import app.presenter.GetVerificationCodePresenter;
import app.presenter.ValidateCodePresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.dialog.PairDialogFragment;
import com.brimetor.ecooter.ui.view.login.IGetVerificationCodeView;
import com.brimetor.ecooter.ui.view.login.IValidateCodeView;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.widget.vercodetimer.VerCodeTimerView;

import javax.inject.Inject;

import app.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPwdActivity extends BaseActivity implements IGetVerificationCodeView, IValidateCodeView, IBluetoochView {
    /**
     * Holds the most recently created instance. It is set in onCreate.
     */
    public static Activity currentActivity;

    @BindView(R.id.mVerCodeTimerView)
    public VerCodeTimerView mVerCodeTimerView;

    @BindView(R.id.mBtnValidate)
    public Button mBtnValidate;

    @BindView(R.id.mTvLogin)
    @Nullable
    public TextView mTvLogin;

    @BindView(R.id.mTvInfo)
    @Nullable
    public TextView mTvInfo;

    @Inject
    public GetVerificationCodePresenter codePresenter;

    @Inject
    public BluetoothPresenter bluetoothPresenter;

    @Inject
    public ValidateCodePresenter validatePresenter;

    public boolean fromSetPwd;//是否从个人设置中过来的
    public boolean fromKeyPair;//是否从配对钥匙界面过来的

    public PairDialogFragment pairDialog;

    @Override
    public int getLayoutResId() {
        // Reads flags that onCreate sets from the intent before calling super.onCreate.
        return (fromSetPwd || fromKeyPair) ? R.layout.common_verify_code2 : R.layout.common_verify_code;
    }

    @Override
    public int getStatusBarColor() {
        if (fromSetPwd || fromKeyPair) {
            return super.getStatusBarColor();
        }
        return R.color.white_b3191d2d;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    public final void gotoSetNewPwd() {
        Intent intent = new Intent(this, SetNewPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("PHONE_KEY", mVerCodeTimerView.getUserName());
        // Passes the incoming flag on under the same key.
        bundle.putBoolean("formSetpwd", fromSetPwd);
        bundle.putString("checkCode_key", mVerCodeTimerView.getVerCode());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both flags are read before super.onCreate because the layout and status bar depend on
        // them.
        fromSetPwd = getIntent().getBooleanExtra("formSetpwd", false);
        fromKeyPair = getIntent().getBooleanExtra("formKeyPair", false);
        super.onCreate(savedInstanceState);
        codePresenter.attachView(this);
        validatePresenter.attachView(this);
        initListeners();
        currentActivity = this;
        if (fromSetPwd || fromKeyPair) {
            EditText mTxtInputName = mVerCodeTimerView.getEdtUserName();
            if (mTxtInputName != null) {
                // With no logged-in user the field is set to an empty string.
                mTxtInputName.setText(UserDataUtil.getInstance().getLoginUser() != null
                        ? UserDataUtil.getInstance().getLoginUser().getUsername() : "");
                // The field is locked only when the filled-in name is non-empty and StringUtils
                // accepts it as a phone number or email. Otherwise the user can still edit it.
                if (!TextUtils.isEmpty(mTxtInputName.getText().toString()) && StringUtils.isPhoneOrEmail(mTxtInputName.getText().toString())) {
                    mTxtInputName.setEnabled(false);
                }
            }
        }


        if (fromKeyPair) {
            // Attached only in key-pair mode. That is why onDestroy checks bluetoothPresenter for
            // null before detaching it.
            bluetoothPresenter.attachView(this);

            bluetoothPresenter.requestBluetoothPermission();
            mTvInfo.setText(R.string.str_input_pair_account_hint);
            setTitleText(getString(R.string.forget_account_pswd));
            mVerCodeTimerView.getEdtCode().setHint(R.string.str_input_pair_code_hint);
        }
    }

    /**
     * 初始化点击监听
     */
    public final void initListeners() {
        View.OnClickListener mGetOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In key-pair mode with no Bluetooth connection, no code is requested. The user
                // gets a toast, and the permission request runs again.
                if (isFromKeyPair(ForgotPwdActivity.this) && !BluetoothConnectionManager.getInstance().isConnected()) {
                    showToastResId(R.string.str_commit_keypair_failed);
                    bluetoothPresenter.requestBluetoothPermission();
                } else {
                    codePresenter.requestCode(mVerCodeTimerView.getUserName(),
                            isFromKeyPair(ForgotPwdActivity.this) ? 10 : 5);
                }
            }
        };

        mVerCodeTimerView.setOnGetCodeClickListener(mGetOnClickListener);
        mBtnValidate.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnValidate:
                // Key-pair mode validates through validatePairCode. Other modes use validateCode,
                // which also receives fromSetPwd.
                if (fromKeyPair) {
                    validatePresenter.validatePairCode(mVerCodeTimerView.getUserName(), mVerCodeTimerView.getVerCode());
                } else {
                    validatePresenter.validateCode(mVerCodeTimerView.getUserName(), mVerCodeTimerView.getVerCode(), fromSetPwd);
                }
                break;
            case R.id.mTvLogin:
                exitPage();
                break;
        }
    }

    public final void exitPage() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is stopped so it does not keep running after the screen is gone.
        mVerCodeTimerView.cancelTimer();
        codePresenter.detachView();
        codePresenter = null;
        validatePresenter.detachView();
        validatePresenter = null;
        if (bluetoothPresenter != null) {
            bluetoothPresenter.detachView();
            bluetoothPresenter = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onGetSuccess() {
        // The resend countdown starts only after the presenter reports that the code was sent.
        mVerCodeTimerView.startTimer();
    }

    @Override
    public void onGetFaile(String msg) {
        showToast(msg);
    }

    @Override
    public void onValidateSuccess() {
        if (fromKeyPair) {
            showPairDialog();
        } else {
            gotoSetNewPwd();
        }
    }

    @Override
    public void onValidateFaile(String msg) {
        showToast(msg);
    }

    public static boolean isFromKeyPair(ForgotPwdActivity activity) {
        return activity.fromKeyPair;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefalutEvent(BluetoothEvent eve) {
        super.onDefaultEvent(eve);
        eve.getMessage();

        int code = eve.getCode();
        // Codes 1001 and 1010 both hide the loading indicator. Other codes get only the base
        // handling.
        switch (code) {
            case 1001: {
                hideLoading();
            }
            break;
            case 1010: {
                hideLoading();
            }
            break;

        }
    }

    @Override
    public void onBluetoothSuccess(String info) {
        showBluetoothMessage(info, 0);
    }

    @Override
    public void onBluetoothFail(String info, int progress) {
        showBluetoothMessage(info, progress);
    }

    @Override
    public void onSetFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onSetSuccess(String info, int progress) {
        showToast(info);
    }

    public void showBluetoothMessage(String info, int progress) {

        showToast(info);
    }

    @Override
    public BluetoothPresenter getNetResetPresenter() {
        // Null outside key-pair mode, and after onDestroy.
        return bluetoothPresenter;
    }

    public final void showPairDialog() {
        // The dialog is created once and reused, and it shares the activity's Bluetooth presenter.
        if (pairDialog == null) {
            pairDialog = new PairDialogFragment();
            pairDialog.setPresenter(bluetoothPresenter);
        }
        // Skips show while the dialog is already added, so repeated validation successes do not
        // stack dialogs.
        if (pairDialog.isAdded())
            return;
        pairDialog.show(getSupportFragmentManager(), pairDialog.getClass().getSimpleName());
    }

}
