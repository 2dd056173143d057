/*
 * Lets the user pick a nickname and is reached from a successful registration in RegisterActivity.
 * The text of edt_nick goes to SetNickPresenter, and its success callback shows a toast and opens
 * MainActivity. The login link just finishes this screen. The presenter is attached in onCreate
 * after the base setup, and is detached and nulled in onDestroy.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import app.presenter.SetNickPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.view.login.ISetNickView;

import javax.inject.Inject;

public class SetNickActivity extends BaseActivity implements ISetNickView {


    /**
     * Bound to edt_nick; its text is the nickname sent when btn_start is tapped.
     */
    @BindView(R.id.edt_nick)
    public EditText mEdtSN;
    @BindView(R.id.btn_start)
    public Button mBtnStart;
    @BindView(R.id.tv_login)
    public TextView mTvLogin;

    @Inject
    public SetNickPresenter setNickPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_nick;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNickPresenter.attachView(this);

        bindListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        setNickPresenter.detachView();
        // After onDestroy the presenter field is null, so no callback path may use it.
        setNickPresenter = null;
    }

    public final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and finishes what lies above it.
        // finish() also closes this screen in case it was not among those.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }

    public final void bindListeners() {
        mTvLogin.setOnClickListener(this);
        mBtnStart.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login: {
                closeActivity();
                break;
            }
            case R.id.btn_start : {
                // The nickname is sent as typed, untrimmed.
                setNickPresenter.setNick(mEdtSN.getText().toString());
                break;
            }
        }
    }

    public final void closeActivity() {
        finish();
    }

    /****************** 实现ISetNickView接口 *************************/
    @Override
    public void onSetSuccess() {
        showToastResId(R.string.set_nick_success);
        goToMain();
    }

    @Override
    public void onSetFaile(String code, String message) {

        handleApiError(message, code);
    }

    @Override
    public void startLoading() {
        super.startLoading();

    }

    @Override
    public void endLoading() {
        super.endLoading();

    }

    /****************** 实现ISetNickView接口 结束 *************************/

}
