/*
 * Full-width dialog showing a SIM network change screen with one cancel button, which dismisses
 * it. It subscribes to BluetoothEvent, but every code, 1004 included, falls through to a break
 * with no effect.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import app.di.BaseDialogFragment;

import butterknife.BindView;

import com.brimetor.ecooter.R;

import event.BluetoothEvent;

import org.greenrobot.eventbus.Subscribe;

public class SimNetDialogFragment extends BaseDialogFragment implements View.OnClickListener {


    @BindView(R.id.btn_cancel)
    public Button mBtnCancel;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sim_net_change;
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

    /**
     * Called from onCreateView after the base class returns the view, since mBtnCancel is only
     * available from that point.
     */
    public final void setupListeners() {
        mBtnCancel.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }


    @Subscribe
    public void onDefalutEvent(BluetoothEvent event) {
        // Code 1004 has its own case, but like the default it only breaks.
        switch (event.getCode()) {
            case 1004:

                break;
            default: break;
        }
    }

}
