/*
 * Lists push settings and lets the user toggle each one with a switch. pushPresenter loads the
 * list into the adapter through showListData, and operatePresenter sends a single toggle and
 * reports back through onSuccess or onFail. A tap keeps the switch and the state it sent, so a
 * failed save can put the switch back. The presenters are injected and attached in initViews and
 * released in onDestroy.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.os.Bundle;
import android.view.View;

import app.adapter.PushSettingListAdapter;
import app.ui.base.ListRefreshFragment;
import app.presenter2.PushSettingPresenter;
import app.presenter2.PushSettingPresenter2;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.PushSettingModel;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import javax.inject.Inject;

public class PushSettingListFragment extends ListRefreshFragment<PushSettingModel> implements IListView,ICommonOperateView, OnRecyclerItemClickListener {

    @Inject
    public PushSettingPresenter pushPresenter;
    @Inject
    public PushSettingPresenter2 operatePresenter;

    public PushSettingListAdapter adapter;


    /**
     * Kept from the last tap so that onFail can undo the switch; every tap overwrites it.
     */
    public SlipButton slipButton;
    public PushSettingModel selectedSetting;
    /**
     * onResume reloads only while this is true, and showListData clears it.
     */
    public boolean isFresh;
    public boolean checkedState;


    @Override
    public void loadData(int offset) {
        HttpParams params = new HttpParams();
        if (offset <= 0) {
            pushPresenter.refreshPushSettings(params);
        } else {
            pushPresenter.loadMorePushSettings(params);
        }
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
        pushPresenter.attachView(this);
        operatePresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new PushSettingListAdapter(this);
        bindAdapter(adapter);
        // The first page loads as soon as the view exists, because auto-refresh is off.
        loadData(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pushPresenter.detachView();
        pushPresenter = null;
        operatePresenter.detachView();
        operatePresenter = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置不自动加载
        setLoadMoreEnabled(false);
        setAutoRefreshEnabled(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isFresh) {
            loadData(0);
        }
    }

    @Override
    public void onClick(View view, int position) {
        // Assigned before the null check, so a tap on a position with no item leaves
        // selectedSetting null and sends no request.
        selectedSetting = adapter.getItem(position);
        if (selectedSetting == null) {
            return;
        }
        slipButton = (SlipButton) view;
        // The tapped view must be a SlipButton, and its recycler_view_tag_switch tag a Boolean.
        checkedState = (boolean) view.getTag(R.id.recycler_view_tag_switch);
        // A true tag sends 1 and a false tag sends 2, together with the setting's push type id.
        operatePresenter.setPushSetting(selectedSetting.getPushTypeId(),checkedState?1:2);
    }


    @Override
    public void showListData(int offset, List itemList) {
        onLoadSuccess(offset, itemList);
        isFresh = false;
    }

    @Override
    public void onSuccess() {
        showToastResId(R.string.set_success);
    }

    @Override
    public void onFail(String error, String errorCode) {
        showErrorDialog(error,errorCode);
        if (slipButton!=null){
            // After the error dialog, the switch is set to the opposite of the state just sent,
            // which undoes the toggle on screen.
            slipButton.setCheck(!checkedState);
        }
    }
}
