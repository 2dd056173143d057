/*
 * Shows the FAQ list in a refreshable list and opens a detail screen when a row is tapped. In
 * initViews the component injects the presenter, and the fragment then attaches itself as the
 * presenter's view. onActivityCreated binds the adapter and calls onRetry. Only the first page is
 * ever requested from the presenter, and its results come back through showListData into
 * onLoadSuccess. A tapped row's model is handed to FaqInfoActivity as an Intent extra, but only
 * when the network is available.
 */
package com.brimetor.ecooter.ui.fragment.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.presenter3.FaqListPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.FaqInfoModel;
import com.brimetor.ecooter.ui.activity.service.FaqInfoActivity;
import com.brimetor.ecooter.ui.view.service.IFaqListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.adapter.FaqListAdapter;

import app.ui.base.ListRefreshFragment;

/**
 * FAQ常见问题列表
 */
public class FaqListFragment extends ListRefreshFragment<FaqInfoModel> implements IFaqListView, OnRecyclerItemClickListener {

    public Activity activity;

    @Inject
    public FaqListPresenter presenter;

    public FaqListAdapter adapter;

    /**
     * When true, the next onResume reloads the first page; showListData resets it after every
     * delivered page.
     */
    public boolean needRefresh;

    @Override
    public void loadData(int pos) {
        HttpParams httpParams = new HttpParams();
        // Position 0 or below asks the presenter for the first page with empty params; any later
        // position hands showListData an empty list with position 2 instead of calling the
        // presenter.
        if (pos <= 0) {
            presenter.reloadFromFirstPage(httpParams);
        } else {
            List<FaqInfoModel> list = new ArrayList<>();
            showListData(2, list);
        }
    }

    @Override
    public ListRefreshFragment<FaqInfoModel>.DividerConfig createDividerConfig() {
        return null;
    }

    @Override
    public void onClick(View view, int position) {
        // The item is passed on unchecked; openFaqDetail is where a null model is filtered out.
        FaqInfoModel model = adapter.getItem(position);
        openFaqDetail(model);
    }

    public final void openFaqDetail(FaqInfoModel model) {
        // A null model does nothing.
        if (model == null) {
            return;
        }
        // Without a network connection only a toast appears and no screen opens.
        if (!NetworkUtils.isNetworkAvailable()) {
            this.showToastResId(R.string.network_error_tip);
            return;
        }
        Intent intent = new Intent(this.activity, FaqInfoActivity.class);
        // The model travels as an Intent extra under the key "FaqInfoModel"; the receiving side
        // has to read the same key.
        intent.putExtra("FaqInfoModel", model);
        this.startActivity(intent);
    }

    @Override
    public boolean useDefaultHeaderBg() {
        return true;
    }

    @Override
    public void initViews() {
        // Injection must run before attachView, since presenter stays null until the component
        // fills it.
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created after the base setup and bound before onRetry, so loaded rows
        // have somewhere to go.
        adapter = new FaqListAdapter(this);
        bindAdapter(adapter);
        onRetry();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Once the presenter is cleared, loadData or refreshData must not run, because both would
        // dereference null.
        presenter = null;
    }

    @Override
    public void loadFirstPage() {
        super.loadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            refreshData();
        }
    }

    public final void refreshData() {
        loadData(0);
    }

    @Override
    public void showListData(int position, List<FaqInfoModel> list) {
        onLoadSuccess(position, list);
        needRefresh = false;
    }
}
