/*
 * Sets the activity_smart_order_list layout and closes the screen when an EventBus event with code
 * 9002 arrives.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.os.Bundle;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;

import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;

/**
 * 智能工单列表
 */
public class SmartOrderListActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_smart_order_list;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeader();
        initViews();
    }

    @Subscribe
    public void onDefaultEvent(EventMessage eventMessage) {
        // The base handling runs first; only code 9002 finishes this screen, and other codes are
        // left to the base class.
        super.onDefaultEvent(eventMessage);
        if (eventMessage.getCode() == 9002){
            finish();
        }
    }

    public final void initHeader() {
    }


    public final void initViews() {
    }
}
