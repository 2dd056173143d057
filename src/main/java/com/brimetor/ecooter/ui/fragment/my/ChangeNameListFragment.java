/*
 * Shows the car transfer records through CarTransferPresenter as a list page. onViewCreated binds
 * the adapter and starts a load, and loadData maps status 0 to a full refresh and status 1 to the
 * next page. Results go straight to the base class through showListData. The presenter lives from
 * initViews until onDestroy, where it is detached and cleared.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.os.Bundle;
import android.view.View;

import app.adapter.ChangeNameListAdapter;
import app.presenter2.CarTransferPresenter;
import app.ui.base.ListRefreshFragment;

import com.brimetor.ecooter.model.CarChangeNameModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import javax.inject.Inject;

public class ChangeNameListFragment extends ListRefreshFragment implements IListView<CarChangeNameModel>, OnRecyclerItemClickListener {

    @Inject
    public CarTransferPresenter presenter;
    public ChangeNameListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Load-more is switched off before the base onCreate runs.
        setLoadMoreEnabled(false);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Injection must come before attachView, since the presenter is an injected field.
        getComponent().inject(this);

        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detachView();
        presenter = null;
    }

    @Override
    public void showListData(int status, List<CarChangeNameModel> listData) {
        onLoadSuccess(status, listData);
    }

    @Override
    public void loadData(int status) {
        HttpParams params = new HttpParams();
        // Status 0 refreshes and status 1 fetches the next page, both with empty parameters; any
        // other value requests nothing.
        if (status == 0) {
            presenter.refreshTransferList(params);
        } else if (status == 1) {
            presenter.loadNextPage(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ChangeNameListAdapter(this);
        bindAdapter(adapter);

        onRetry();
    }

    /**
     * Row taps do nothing on this list.
     */
    @Override
    public void onClick(View view, int position) {
    }
}
