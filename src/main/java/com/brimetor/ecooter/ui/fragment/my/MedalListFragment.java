/*
 * Shows the user's medals as a three-column grid and opens a detail dialog when a medal is tapped.
 * On resume, a load starts through onRetry while needsLoad is set. loadData asks the presenter for
 * the first page only, and the presenter hands results back through showListData, which clears
 * needsLoad so later resumes keep the shown list. The user id is read from stored user data in
 * onCreate and goes out as the "user_id" request parameter.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.presenter2.MedalPresenter;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.MedalInfoViewModel;
import com.brimetor.ecooter.ui.fragment.dialog.MedalInfoDialogFragment;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import app.adapter.MedalListAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.ui.base.ListRefreshFragment;

/**
 * @description: 勋章列表界面
 */

public class MedalListFragment extends ListRefreshFragment<MedalInfoViewModel> implements IListView, OnRecyclerItemClickListener {
    /**
     * Starts true so the first onResume loads. After the first successful showListData it stays
     * false, so returning to the screen does not refetch.
     */
    public boolean needsLoad = true;

    public MedalListAdapter medalAdapter;

    @Inject
    public MedalPresenter presenter;
    public boolean isLoading;
    /**
     * Filled in onCreate from stored user data, which replaces any value given earlier through
     * setUserId.
     */
    public String userId;

    public MedalInfoDialogFragment dialogFragment;

    @Override
    public void loadData(int currentPage) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", userId);
        // Only the first page hits the network. Any later page at once reports an empty page 2
        // result, so the list never grows past the first response.
        if (currentPage <= 0 ) {
            presenter.refreshMedals(httpParams);
        }else {
            showListData(2, new ArrayList<>());
        }
    }

    public final void showMedalInfoDialog(MedalInfoViewModel medalInfoItem) {
        // Does nothing for a null item, an item with no medal model, or a medal whose name is null
        // or empty.
        if (medalInfoItem == null || medalInfoItem.getMedalInfoModel() == null || TextUtils.isEmpty(medalInfoItem.getMedalInfoModel().getMedalName())) {
            return;
        }
        // A single dialog instance is reused. New arguments are set on each tap, but show is
        // skipped while it is still added, so a second tap during display does not stack another
        // dialog.
        if (dialogFragment == null) {
            dialogFragment = new MedalInfoDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("medalInfoViewModel_key", medalInfoItem);
        dialogFragment.setArguments(bundle);
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getSimpleName());
        }
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public int getGridSpanCount() {
        return 3;
    }

    @Override
    public ListRefreshFragment<MedalInfoViewModel>.DividerConfig createDividerConfig() {
        return null;
    }

    @Override
    public void setupGridSpan() {
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows with no item take all three columns. Other rows take the width their view
                // model asks for, for example a span of 1 fits three medals per row.
                MedalInfoViewModel item = medalAdapter.getItem(position);
                if (item == null) {
                    return getGridSpanCount();
                }
                return item.getSpanSize();
            }
        };
        ((GridLayoutManager) this.getLayoutManager()).setSpanSizeLookup(spanSizeLookup);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The adapter is created and bound before the superclass setup runs, so the span lookup
        // above has an adapter to read from.
        this.addSpacing(7, true);
        medalAdapter = new MedalListAdapter(this);
        bindAdapter(medalAdapter);

        super.onActivityCreated(savedInstanceState);
    }

    public final void loadUserId() {
        this.userId = UserDataUtil.getInstance().getUserId();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUserId();
        // Paging is turned off here, which matches loadData ignoring later pages.
        setLoadMoreEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.detachView();
        // The presenter is detached and dropped, so no load may start after this.
        this.presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsLoad) {
            onRetry();
        }
    }

    /**
     * 数据加载成功后的处理
     */
    @Override
    public void showListData(int currentPage, List data) {
        onLoadSuccess(currentPage, data);
        needsLoad = false;
    }

    @Override
    public void onClick( View itemView, int position) {
        MedalInfoViewModel medalInfoItem = medalAdapter.getItem(position);
        showMedalInfoDialog(medalInfoItem);

    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean useDefaultHeaderBg() {
        return false;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

}
