/*
 * Shows a paged, refreshable list of DiscoverInfoModel items, requesting pages through
 * DiscoverListPresenter and receiving them back in showListData, which passes them to the base
 * list's onLoadSuccess. A tap on an item either sends it to DiscoverInfoPresenter to change its
 * state or opens the detail screen with the model attached. State changes posted on the event bus
 * are applied in place to the loaded items through DiscoverListUpdater or, when needRefresh is
 * set, cause a full reload. Both presenters are injected and attached in initViews and are
 * detached and nulled in onDestroy, so any call that uses them must fall between those two.
 */
package com.brimetor.ecooter.ui.fragment.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter.DiscoverListAdapter;
import app.discover.presenter.DiscoverInfoPresenter;
import app.discover.presenter.DiscoverListPresenter;
import app.logic.DiscoverListUpdater;
import app.ui.base.ListRefreshFragment;
import app.util.Logger;
import app.util.NetworkUtils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.DiscoverInfoModel;
import com.brimetor.ecooter.ui.activity.discover.DiscoverInfoActivity;
import com.brimetor.ecooter.ui.view.discvoer.IDiscoverInfoView;
import com.brimetor.ecooter.ui.view.discvoer.IDiscoverListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import javax.inject.Inject;

import event.ChangeStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverListFragment extends ListRefreshFragment<DiscoverInfoModel>
        implements IDiscoverListView, IDiscoverInfoView, OnRecyclerItemClickListener {
    @Inject
    public DiscoverListPresenter discoverPresenter;
    @Inject
    public DiscoverInfoPresenter collectPresenter;
    public DiscoverListAdapter discoverAdapter;
    public DiscoverInfoModel selectedModel;

    /**
     * When true, onResume reloads the first page. showListData clears it only once a page is
     * delivered, so every resume repeats the reload until one arrives.
     */
    public boolean pendingRefresh; // 回到页面时是否刷新列表
    public boolean needRefresh; // 状态改变时是否直接重新请求列表

    @Override
    public boolean useDefaultHeaderBg() {
        return false;
    }

    @Override
    public ListRefreshFragment<DiscoverInfoModel>.DividerConfig createDividerConfig() {
        return super.createDividerConfig();
    }

    /**
     * 请求指定页的数据，page <= 0 时刷新列表
     */
    @Override
    public void loadData(int page) {
        // onDestroy sets the presenter to null, so requests that arrive after destruction are
        // dropped here.
        if (discoverPresenter == null) {
            return;
        }
        // The page number is not sent, because the presenter tracks paging itself: loadData(0)
        // calls refresh, and loadData(3) calls loadNextPage with the same empty params.
        HttpParams params = new HttpParams();
        if (page <= 0) {
            discoverPresenter.refresh(params);
        } else {
            discoverPresenter.loadNextPage(params);
        }
    }

    @Override
    public void loadFirstPage() {
        super.loadFirstPage();
    }

    @Override
    public void initViews() {
        // Injection must come before attachView, because both presenter fields stay null until the
        // component fills them.
        getComponent().inject(this);
        discoverPresenter.attachView(this);
        collectPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        discoverPresenter.detachView();
        discoverPresenter = null;
        collectPresenter.detachView();
        collectPresenter = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached for openDetail, which builds its Intent from this Activity.
        activity = getActivity();
    }

    /**
     * Delivered on the main thread, so the adapter can be notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeStateEvent(ChangeStateEvent event) {
        Logger.debug("ListRefreshFragment", "onChangeStateEvent:" + event.getType() + "  " + event.getState() + " " + event.getId());
        // Events without a state are ignored, because the state is converted to an Integer below.
        if (event.getState() == null) {
            return;
        }
        switch (event.getType()) {
            case 5001:
            case 5002:
                // With needRefresh set, the whole list is fetched again instead of patched.
                // Otherwise the adapter is redrawn only when the updater reports that a matching
                // item changed.
                if (needRefresh) {
                    discoverPresenter.refresh(null);
                } else if (DiscoverListUpdater.getInstance().updateCollectState(discoverAdapter.getData(), event.getId(), Integer.valueOf(event.getState()))) {
                    discoverAdapter.notifyDataSetChanged();
                }
                break;
            case 5003:
            case 5004:
                if (DiscoverListUpdater.getInstance().updateLikeState(discoverAdapter.getData(), event.getId(), Integer.valueOf(event.getState()))) {
                    discoverAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter's load-more setting takes the needRefresh value current at this moment.
        discoverAdapter = new DiscoverListAdapter(this);
        bindAdapter(discoverAdapter);
        discoverPresenter.setLoadMore(needRefresh);
        onRetry();
    }

    @Override
    public void onClick(View v, int position) {
        // getItem may return null, and the tap is then ignored. Otherwise the model stays in
        // selectedModel.
        selectedModel = discoverAdapter.getItem(position);
        if (selectedModel == null) {
            return;
        }
        // A view tagged "collect" sends the item to DiscoverInfoPresenter with the state value 2.
        // Any other clicked view opens the detail screen.
        if ("collect".equals(v.getTag())) {
            collectPresenter.updateArticleState(selectedModel, 2);
        } else {
            openDetail(selectedModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            refreshList();
        }
    }

    //刷新列表
    public final void refreshList() {
        loadData(0);
    }

    @Override
    public void onMarkSuccess(int postion) {

    }


    public Activity activity;
    @Override
    public void showListData(int page, List<DiscoverInfoModel> data) {
        onLoadSuccess(page, data);
        if (pendingRefresh) {
            pendingRefresh = false;
        }
    }

    @Override
    public void onCollectionSuccess(int collect) {
    }

    @Override
    public void onFail(String title, String msg) {
        // Presenter failures appear as an error dialog with the given title and message.
        showErrorDialog(title, msg);
    }

    /**
     * 跳转到发现详情页面
     *
     * @param model 动态模型
     */
    public final void openDetail(DiscoverInfoModel model) {
        // The network is checked before the model, so with no connection the toast shows even for
        // a null model.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.network_not_available_now);
            return;
        }
        if (model == null) {
            return;
        }
        Intent intent = new Intent(activity, DiscoverInfoActivity.class);
        // The detail screen receives the whole model under "key_discover_info_model" and its
        // article URL separately under "url".
        intent.putExtra("key_discover_info_model", model);
        intent.putExtra("url", model.getArticlesUrl());
        startActivity(intent);
    }

    /**
     * Must be called before onActivityCreated for setLoadMore to see the value. After that point
     * it only changes how state events are handled.
     */
    public void setNeedRefresh(boolean refresh) {
        this.needRefresh = refresh;
    }
}
