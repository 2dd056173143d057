/*
 * Shows the user's smart-service orders as a paged list in which each row can be deleted or paid.
 * The list presenter fills pages through showListData. The order presenter handles deletion and
 * reports back through onDelOrderSuccess or onDelOrderFail. Paying opens a web payment screen for
 * abroad orders and the in-app pay screen for the others. An event bus message with code 9005
 * calls onRetry to load the list again.
 */
package com.brimetor.ecooter.ui.fragment.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.presenter3.OrderPresenter;
import app.presenter3.OrderListPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.HolidayActivitiesModel;
import com.brimetor.ecooter.model.SmartOrderListModel;
import com.brimetor.ecooter.model.WXPayOrderModel;
import com.brimetor.ecooter.ui.activity.service.PayWebActivity;
import com.brimetor.ecooter.ui.activity.service.SmartServicePayActivity;
import com.brimetor.ecooter.ui.adapter.SmartOrderListAdapter;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.ui.view.service.ISmartOrderView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import app.util.NetworkUtils;

import java.util.List;

import javax.inject.Inject;

import event.EventMessage;

import app.ui.base.ListRefreshFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 智慧服务订单列表
 */
public class SmartOrderListFragment extends ListRefreshFragment<SmartOrderListModel> implements IListView, OnRecyclerItemClickListener, ISmartOrderView {

    public Activity activity;

    @Inject
    public OrderListPresenter orderListPresenter;

    @Inject
    public OrderPresenter orderPresenter;

    public SmartOrderListAdapter adapter;

    /**
     * Set once any page has been delivered.
     */
    public boolean loaded;

    @Override
    public void loadData(int pos) {
        HttpParams params = new HttpParams();
        // Both branches send empty params; only the position decides between refresh and next
        // page.
        if (pos <= 0) {
            orderListPresenter.refresh(params);
        } else {
            orderListPresenter.loadNextPage(params);
        }
    }

    @Override
    public ListRefreshFragment<SmartOrderListModel>.DividerConfig createDividerConfig() {
        return null;
    }

    @Override
    public boolean useGridLayout() {
        return false;
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
        orderListPresenter.attachView(this);
        orderPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // The adapter is bound before super.onActivityCreated, then onRetry follows.
        adapter = new SmartOrderListAdapter(this);
        bindAdapter(adapter);
        super.onActivityCreated(savedInstanceState);
        onRetry();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orderListPresenter.detachView();
        orderListPresenter = null;
        orderPresenter.detachView();
        orderPresenter = null;
    }

    /**
     * Index of the row whose delete request is in flight; only the most recently tapped index is
     * kept.
     */
    public int pendingDeletePosition;

    @Override
    public void onClick(View view, int position) {
        SmartOrderListModel model = adapter.getItem(position);
        if (model == null) {
            return;
        }
        String tag = (String) view.getTag();
        // The "cancel" tag requests deletion, and the position is stored so the row can be dropped
        // when the server confirms.
        if ("cancel".equals(tag)) {
            orderPresenter.deleteOrder(model.getOrderId());
            pendingDeletePosition = position;
        }else if ("pay".equals(tag)) {
            // Abroad orders pay through the web page; all others go through
            // SmartServicePayActivity.
            if(model.isAbroad()) {
                openPayWeb(model);
            } else {
                openSmartPay(model);
            }
        }
    }

    @Subscribe
    public void onDefaultEvent(EventMessage event) {
        // The base class handles the event first; code 9005 additionally calls onRetry.
        super.onDefaultEvent(event);
        int eventTag = event.getCode();
       if(eventTag == 9005) {
           onRetry();
        }

    }

    public final void openSmartPay(SmartOrderListModel model) {
        Intent intent = new Intent(activity, SmartServicePayActivity.class);
        // The pay screen receives the whole order model under "orderTag", plus the flag
        // "orderFrom" set to true.
        intent.putExtra("orderTag", model);
        intent.putExtra("orderFrom", true);
        startActivity(intent);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showListData(int position, List list) {
        loaded = true;
        onLoadSuccess(position, list);
    }

    @Override
    public void onDelOrderSuccess() {
        this.showToastResId(R.string.service_sure_delete_order);
        // remove(int) drops by index, not by object, so the stored position must still point at
        // the same row; for example, position 3 removes the fourth item.
        adapter.getData().remove(pendingDeletePosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDelOrderFail(String code,String message) {
        this.showErrorDialog(code,message);
    }

    public final void openPayWeb(SmartOrderListModel model) {
        // Without a network connection only a toast appears and the web page does not open.
        if (!NetworkUtils.isNetworkAvailable()) {
            this.showToastResId(R.string.network_error_tip);
            return;
        }
        Intent intent = new Intent(activity, PayWebActivity.class);
        String title = getString(R.string.smart_service_order_title);
        // The title comes from resources, and the order id is passed along as an extra for the web
        // screen.
        intent.putExtra("title", title);
        intent.putExtra("url", "");
        intent.putExtra("orderId", model.getOrderId());
        startActivity(intent);
    }


    /**
     * The order and payment creation callbacks do nothing in this fragment; only deletion results
     * change the list.
     */
    @Override
    public void onCreateOrderSuccess(SmartOrderListModel model) {

    }

    @Override
    public void onCreateOrderFail(String errorCode, String errorMessage) {

    }

    @Override
    public void onCreateAliPayOrderSuccess(String info) {

    }

    @Override
    public void onCreateAliPayOrderFail(String errorCode, String errorMessage) {

    }

    @Override
    public void onCreateWXPayOrderSuccess(WXPayOrderModel orderModel) {

    }

    @Override
    public void onCreateWXPayOrderFail(String errorCode, String errorMessage) {

    }

    @Override
    public void onHolidayActivitiesSuccess(HolidayActivitiesModel holidayActivitiesModel) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
