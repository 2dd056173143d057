/*
 * Confirms a username change by verification code. The hint shows the logged-in user's username,
 * and the timer widget requests a code through GetVerificationCodePresenter. The validate button
 * sends the typed name, code and password to BindPhonePresenter.bindPhone. A code success starts
 * the countdown, and a bind success shows a toast and finishes the screen. Both presenters are
 * attached in onCreate and detached in onDestroy, and the static currentActivity exposes the
 * running instance.
 */
package com.brimetor.ecooter.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import app.presenter.GetVerificationCodePresenter;
import app.presenter.car.BindPhonePresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.UserModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.ui.view.login.IGetVerificationCodeView;
import com.brimetor.ecooter.ui.widget.vercodetimer.VerCodeTimerView;

import javax.inject.Inject;

/**
 * 修改用户名
 */
public class UpdateUsernameActivity extends BaseActivity implements
        IGetVerificationCodeView, ICommonOperateView {
    @BindView(R.id.timer_view)
    public VerCodeTimerView mVerCodeTimerView;
    @BindView(R.id.btn_validate)
    public Button mBtnValidate;
    @BindView(R.id.edt_pwd)
    public EditText mEdtPwd;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;

    @Inject
    public GetVerificationCodePresenter verCodePresenter;
    @Inject
    public BindPhonePresenter updatePresenter;

    /**
     * Static. It holds the last instance that ran onCreate, is set at the end of onCreate and is
     * cleared in onDestroy when it still holds that instance.
     */
    public static Activity currentActivity;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_username_step1;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verCodePresenter.attachView(this);
        updatePresenter.attachView(this);
        initListeners();
        // Requires a logged-in user, since the result of getLoginUser is dereferenced for the
        // username shown in the hint.
        UserModel loginUser = UserDataUtil.getInstance().getLoginUser();
        mTvHint.setText(getString(R.string.input_code_hint, loginUser.getUsername()));
        // Set last, so currentActivity only points at an instance whose setup has finished.
        currentActivity = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // For example, if instance B's onCreate ran after A's, then A's later onDestroy leaves
        // currentActivity at B.
        if (currentActivity == this) {
            currentActivity = null;
        }
        // The countdown is cancelled before the presenters are detached and nulled; after this
        // both presenter fields are null.
        mVerCodeTimerView.cancelTimer();
        verCodePresenter.detachView();
        verCodePresenter = null;
        updatePresenter.detachView();
        updatePresenter = null;
    }

    public final void initListeners() {
        View.OnClickListener onGetCodeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 1 as the second argument, where RegisterActivity passes 0.
                verCodePresenter.requestCode(mVerCodeTimerView.getUserName(),1);
            }
        };
        mVerCodeTimerView.setOnGetCodeClickListener(onGetCodeClickListener);
        mBtnValidate.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_validate: {
                // Name, code and password are sent as typed, and the result arrives in onSuccess
                // or onFail.
                updatePresenter.bindPhone(mVerCodeTimerView.getUserName(),mVerCodeTimerView.getVerCode(),mEdtPwd.getText().toString());
                break;
            }
            case R.id.tv_login: {
                closeActivity();
                break;
            }
        }
    }

    public final void closeActivity() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /*****************实现IGetVerificationCodeView接口*******************************/
    @Override
    public void onGetSuccess() {
        mVerCodeTimerView.startTimer();
    }

    @Override
    public void onGetFaile(String message) {
        showToast(message);
    }
    /*****************实现IGetVerificationCodeView接口结束*******************************/

    /*****************实现ICommonOperateView接口*******************************/


    @Override
    public void onSuccess() {
        showToastResId(R.string.bind_phone_success);
        closeActivity();
    }

    @Override
    public void onFail(String message, String code) {
        // Only the message is shown; the code argument is not used here.
        showToast(message);
    }


    /*****************实现ICommonOperateView接口结束*******************************/

}
