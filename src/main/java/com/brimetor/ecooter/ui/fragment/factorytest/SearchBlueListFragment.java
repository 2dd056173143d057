/*
 * Lists BlueTestInfo entries using the shared ListRefreshFragment machinery, with pull-to-refresh,
 * automatic refresh and load-more all turned off. Entries reach the list when showListData is
 * called, which passes them to onLoadSuccess. showBlueTests instead hands a list to the injected
 * BlueTestPresenter. The presenter is attached in initViews and is detached and nulled in
 * onDestroy.
 */
package com.brimetor.ecooter.ui.fragment.factorytest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.adapter.BlueTestListAdapter;
import app.ui.base.ListRefreshFragment;
import factory.bluetooth.BlueTestPresenter;

import com.brimetor.ecooter.model.BlueTestInfo;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import javax.inject.Inject;

import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

public class SearchBlueListFragment extends ListRefreshFragment<BlueTestInfo> implements IListView<BlueTestInfo>, OnRecyclerItemClickListener {
    public BlueTestListAdapter blueTestAdapter;

    @Inject
    public BlueTestPresenter blueTestPresenter;
    public Activity activity;
    @Override
    public void initViews() {
        getComponent().inject(this);
        blueTestPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Turned off in onCreate, before the list view exists, so the base list never starts a
        // refresh or a next-page load on its own.
        setAutoRefreshEnabled(false);
        setLoadMoreEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        blueTestPresenter.detachView();
        blueTestPresenter = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is bound before loadData(0) runs, and activity is assigned only after that.
        blueTestAdapter = new BlueTestListAdapter(this);
        bindAdapter(blueTestAdapter);
        loadData(0);
        activity = getActivity();
    }

    @Override
    public boolean canRefresh() {
        return false;
    }


    @Override
    public void loadData(int page) {
        new HttpParams();
    }

    // 获取列表数据
    @Override
    public void showListData(final int page, final List<BlueTestInfo> data) {
        // Pages delivered while activity is still unset are discarded instead of shown.
        if (activity == null) {
            return;
        }
        onLoadSuccess(page, data);
    }

    public void showBlueTests(List<BlueTestInfo> list) {
        blueTestPresenter.setTestList(list);
    }

    @Override
    public void onClick(View v, int position) {

    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Subscribed on the event bus; the event is passed on to the base class handler.
     */
    @Subscribe
    public void onDefaultEvent(MessageEvent event){
        super.onDefaultEvent(event);
        event.getCode();
    }
}
