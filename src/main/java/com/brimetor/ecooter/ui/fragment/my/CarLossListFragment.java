/*
 * Shows the car loss records in one list without paging. onViewCreated binds the adapter and
 * starts a load, and loadData asks CarLostPresenter to refresh only for status 0. The presenter's
 * results go straight to the base class through showListData. The presenter is attached in
 * initViews and detached and cleared in onDestroy.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.os.Bundle;
import android.view.View;

import app.adapter.CarLossListAdapter;
import app.presenter2.CarLostPresenter;
import app.ui.base.ListRefreshFragment;

import com.brimetor.ecooter.model.CarLossItemModel;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import javax.inject.Inject;

public class CarLossListFragment extends ListRefreshFragment implements IListView<CarLossItemModel>, OnRecyclerItemClickListener {

    @Inject
    public CarLostPresenter lossPresenter;
    public CarLossListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paging is switched off before the base onCreate runs.
        setLoadMoreEnabled(false);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Injection must come before attachView, since the presenter is an injected field.
        getComponent().inject(this);

        lossPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        lossPresenter.detachView();
        lossPresenter = null;
    }

    @Override
    public void showListData(int status, List<CarLossItemModel> listData) {
        onLoadSuccess(status, listData);
    }

    @Override
    public void loadData(int status) {
        HttpParams params = new HttpParams();

        // Only status 0 fetches; any other status, such as a load-more request, is ignored.
        if (status == 0) {
            lossPresenter.refreshCarLostList(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new CarLossListAdapter(this);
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
