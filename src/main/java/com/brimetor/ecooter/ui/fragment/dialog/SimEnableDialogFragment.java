/*
 * Full-width dialog that asks the user to enable the SIM network on the connected device. OK shows
 * a loading indicator and sends a set-net request through the Bluetooth presenter. The dialog then
 * waits for a 1004 event whose message contains SetNet=. That reply hides the loading indicator,
 * triggers the callback's initial activation request when a callback is set, and dismisses the
 * dialog. Close and cancel only dismiss. setPresenter and setCallback must be called before use,
 * because a null presenter makes the request return false at once.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import app.di.BaseDialogFragment;
import app.presenter2.BluetoothPresenter;
import app.presenter3.LkPayPresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;

public class SimEnableDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.btn_cancel)
    public Button mBtnCancel;
    @BindView(R.id.btn_ok)
    public Button mBtnOk;
    @BindView(R.id.i_btn_close)
    public ImageButton mBtnClose;

    public BluetoothPresenter presenter;
    /**
     * Holds the value last passed to requestSetNet. It is reset to false each time the view is
     * created.
     */
    public boolean pending;
    public LkPayPresenter callback;


    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_simen;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean shouldApplyDialogStyle() {
        return false;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    public void setPresenter(BluetoothPresenter presenter) {
        this.presenter = presenter;
    }

    public void setCallback(LkPayPresenter callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupListeners();
        return view;
    }

    public final void setupListeners() {
        mBtnClose.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        // The reset happens here, so every newly created view starts with no request in flight.
        pending = false;
    }

    public boolean isPending() {
        return pending;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.i_btn_close) {
            dismiss();
        } else if (id == R.id.btn_ok) {
            // The loading indicator is hidden when a 1004 event arrives or the request is not sent.
            startLoading();
            if (!requestSetNet(true)) {
                hideLoading();
            }
        } else if (id == R.id.btn_cancel) {
            // Cancel behaves exactly like the close button; neither touches pending or the
            // presenter.
            dismiss();
        }
    }

    /**
     * Returns false without changing pending when no presenter is set. Otherwise it records the
     * requested value and returns whatever setNetMode reports.
     */
    public final boolean requestSetNet(boolean enable) {
        if (null == presenter) {
            return false;
        }
        pending = enable;
        return presenter.setNetMode(enable);
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onDefalutEvent(BluetoothEvent event) {
        switch (event.getCode()) {
            case 1004:
                hideLoading();
                String message = event.getMessage();
                // A 1004 reply without SetNet= hides the loading indicator but leaves the dialog
                // open.
                if (message.contains("SetNet=")) {
                    if(null != callback){
                        callback.requestInitialActivation();
                    }
                    dismiss();
                }

                break;
            default:
                break;
        }
    }
}
