/*
 * Full-screen dialog that switches the connected scooter into PKE pairing mode and shows the
 * result reported back over Bluetooth. onCreate checks the Bluetooth connection and either
 * dismisses at once or posts a delayed call that asks the presenter to enable PKE. Replies arrive
 * as event code 1004 whose message carries a PKEState value. State 0 starts a 60-second countdown
 * that closes the dialog and its activity when it ends, and state 2 stops that countdown.
 * onDestroy disables PKE again, and onDismiss clears the presenter's hint flag and persists the
 * car-open flag as false. setPresenter must be called before onCreate, because every presenter
 * call is skipped while the field is null.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.bluetooth.BluetoothConnectionManager;
import app.di.BaseDialogFragment;
import app.presenter2.BluetoothPresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.util.MCountDownTimer;

import app.util.Logger;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PairDialogFragment
    extends BaseDialogFragment
    implements IBluetoochView, View.OnClickListener {
    /**
     * Host activity captured in onCreate and finished by dismissAndFinish, so that method depends
     * on onCreate having run.
     */
    public Activity activity;
    @BindView(R.id.v_sec)
    public View mVSec;
    @BindView(R.id.tv_sec)
    public TextView mTvSec;
    @BindView(R.id.tv_pair_info)
    public TextView mTvPairInfo;
    @BindView(R.id.tv_pair_result)
    public TextView mTvPairResult;
    @BindView(R.id.i_btn_close)
    public ImageButton mIBtnClose;
    @BindView(R.id.btn_ok)
    public Button mBtnOk;

    public BluetoothPresenter presenter;
    /**
     * Created on the first PKEState=0 reply and nulled on PKEState=2 or in onDestroy, so the next
     * state 0 reply builds a fresh timer.
     */
    public MCountDownTimer countDownTimer;

    public void setPresenter(BluetoothPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pke;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isFullWidth() {
        return false;
    }

    public final void setupViews() {
    }

    /**
     * Both the OK and close buttons and the countdown's finish end here, so closing the dialog
     * always ends the host activity as well.
     */
    public final void dismissAndFinish(){
        dismiss();
        activity.finish();
    }

    public final void bindClickListeners() {
        mIBtnClose.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok||id==R.id.i_btn_close) {
            dismissAndFinish();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is stored before the connection check because the dismiss paths later call
        // finish on it.
        activity = getActivity();
        if (presenter!=null){
            presenter.setShowHint(true);
        }

        // With no connection the dialog shows a toast, asks for Bluetooth permission, and
        // dismisses itself before any pairing request is sent.
        if (!BluetoothConnectionManager.getInstance().isConnected()) {
            showToast(R.string.sync_bluetooth_fail);
            if (presenter!=null) presenter.requestBluetoothPermission();
            dismiss();
            return;
        }

        // resetPairing runs 30 ms after onCreate returns, not inline. It rechecks the connection
        // because the state may change in that gap.
        new Handler().postDelayed(this::resetPairing, 30L);
    }

    private void resetPairing() {
        if (presenter!=null) presenter.requestBluetoothPermission();
        if (presenter!=null && BluetoothConnectionManager.getInstance().isConnected()) {
            presenter.enablePke();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindClickListeners();
        setupViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(BluetoothEvent event) {
        if (event==null){
            return;
        }
        Logger.debug("PairDialogFragment", "onDefaultEvent:" + event.getCode() + "  " + event.getMessage());
        // Only code 1004 is handled, and the PKEState marker in its message picks the branch.
        // Messages with none of the three markers change nothing on screen.
        if (event.getCode() == 1004) {
            String data = event.getMessage();
            if (data==null){
                return;
            }
            // Any 1004 message that is not null hides the loading indicator, even one with no
            // PKEState marker.
            hideLoading();
            if (data.contains("PKEState=0")) {
                mVSec.setVisibility(View.VISIBLE);
                mTvPairResult.setVisibility(View.VISIBLE);
                mTvPairInfo.setVisibility(View.VISIBLE);
                mTvPairResult.setText(getString(R.string.pair_result, "0"));

                // An existing timer is reused, so a repeated state 0 reply does not create a
                // second countdown.
                if (countDownTimer == null) {
                    countDownTimer = new MCountDownTimer(60000L, 1000L, new MCountDownTimer.CountDownTimerListener() {
                        @Override
                        public void onFinishListener() {
                            dismissFragment(PairDialogFragment.this);
                        }

                        @Override
                        public void onTickListener(long millisUntilFinished) {
                            // The remaining time is shown in whole seconds, rounded down: 59500 ms
                            // left displays 59.
                            mTvSec.setText(String.valueOf(millisUntilFinished / 1000L));
                        }
                    });
                }

                countDownTimer.start();

            } else if (data.contains("PKEState=1")) {
                mTvPairResult.setVisibility(View.VISIBLE);
                mTvPairResult.setText(getString(R.string.pair_result, "1"));

            } else if (data.contains("PKEState=2")) {
                mTvPairResult.setVisibility(View.VISIBLE);
                mTvPairInfo.setVisibility(View.INVISIBLE);
                mVSec.setVisibility(View.GONE);
                mTvPairResult.setText(getString(R.string.pair_result, "2"));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

        }
    }

    @Override
    public void onBluetoothSuccess(String data) {

    }

    @Override
    public void onBluetoothFail(String msg, int type) {
        showToast(msg);
    }

    @Override
    public void onSetSuccess(String data, int type) {

    }

    @Override
    public void onSetFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        // PKE is disabled only while still connected. The timer is cancelled afterwards so its
        // finish callback cannot later dismiss a destroyed fragment.
        if (presenter!=null && BluetoothConnectionManager.getInstance().isConnected()) {
            presenter.disablePke();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger.debug("PairDialogFragment", "dialogfragment -- onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.debug("PairDialogFragment", "onDismiss");
        super.onDismiss(dialog);
        if (presenter!=null)  presenter.setShowHint(false);
        // Every dismissal, including the early one in onCreate, resets the hint flag and stores
        // car-open as false.
        BluetoothConnectionManager.getInstance().persistCarOpen(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("PairDialogFragment", "------onResume");
    }

    public static void dismissFragment(PairDialogFragment fragment){
        fragment.dismissAndFinish();
    }
}
