/*
 * Shows the set-new-password form and sends the phone, both typed passwords, the mode flag and the
 * check code to SetNewPwdPresenter. Intent extras set the mode: fromSetPwd picks the layout and
 * status bar colour, and decides where the screen goes after success or back. On success it
 * finishes the activity held in ForgotPwdActivity.currentActivity, then either returns to
 * LoginActivity or just closes.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import app.presenter.SetNewPwdPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.login.ISetNewPwdView;

import javax.inject.Inject;

/**
 * 设置新密码界面
 */
public class SetNewPwdActivity extends BaseActivity implements ISetNewPwdView {
    @BindView(R.id.edt_new_pwd)
    public EditText mEdtNewPwd;
    @BindView(R.id.edt_new_pwd_same)
    public EditText mEdtNewPwdSame;
    @BindView(R.id.btn_set)
    public Button mBtnSet;


    /**
     * Read from the "formSetpwd" extra. A missing extra reads as false, which selects
     * activity_set_new_pwd, a white status bar and a return to login.
     */
    public boolean fromSetPwd;
    public String phone;
    public String checkCode;

    @Inject
    public SetNewPwdPresenter setNewPwdPresenter;

    @Override
    public int getLayoutResId() {
        return fromSetPwd ? R.layout.activity_set_new_login_pwd : R.layout.activity_set_new_pwd;
    }

    @Override
    public int getStatusBarColor() {
        return fromSetPwd ? super.getStatusBarColor() : R.color.white;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so fromSetPwd already holds its value if the
        // base onCreate asks for the layout or status bar colour. getExtras() is dereferenced, so
        // the intent has to carry extras.
        phone = getIntent().getExtras().getString("PHONE_KEY");
        fromSetPwd = getIntent().getExtras().getBoolean("formSetpwd");
        checkCode = getIntent().getExtras().getString("checkCode_key");
        super.onCreate(savedInstanceState);
        setNewPwdPresenter.attachView(this);
        bindListeners();
    }

    public final void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP finishes any activities above an existing LoginActivity in the task and brings
        // that activity forward, and this screen then finishes itself too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public final void backOrFinish() {
        if (!fromSetPwd) {
            goToLogin();
        } else {
            finish();
        }
    }

    public final void bindListeners() {
        mBtnSet.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                backOrFinish();
                break;
            }
            case R.id.btn_set: {
                setNewPwdPresenter.setNewPassword(phone, mEdtNewPwd.getText().toString(), mEdtNewPwdSame.getText().toString(), fromSetPwd, checkCode);
                break;
            }
        }
    }

    /*****************实现ISetNewPwdView接口*******************************/
    @Override
    public void onSetSuccess() {
        showToastResId(R.string.set_new_pwd_success);
        // ForgotPwdActivity.currentActivity is dereferenced without a check, so it must hold an
        // activity when this succeeds.
        ForgotPwdActivity.currentActivity.finish();
        backOrFinish();
    }

    @Override
    public void onSetFaile(String code, String message) {
        handleApiError(code,message);
    }

    @Override
    public void startLoading() {
        super.startLoading();

    }

    @Override
    public void endLoading() {
        super.endLoading();

    }
    /*****************实现ISetNewPwdView接口结束*******************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        setNewPwdPresenter.detachView();
        setNewPwdPresenter = null;
    }

}
