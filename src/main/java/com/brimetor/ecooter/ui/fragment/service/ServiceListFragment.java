/*
 * Lists service stations around the user's position, optionally filtered by a keyword. From each
 * row the user can call a station, toggle it as a favourite or, in select mode, pick it. Three
 * injected presenters share this fragment as their view. The location presenter delivers a
 * coordinate to getLocation, which calls loadData, and the store list presenter returns pages
 * through showListData. The first load runs on resume after location permission is granted, unless
 * skipAutoLoad is set, and search restarts the same path with a keyword. setSelectMode has to be
 * called before onActivityCreated, because that is where the adapter receives the flag.
 */
package com.brimetor.ecooter.ui.fragment.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.presenter3.ServiceCollectPresenter;
import app.presenter3.StoreListPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.ServiceListModel;
import com.brimetor.ecooter.ui.view.location.ILocationView;
import com.brimetor.ecooter.ui.view.service.IServiceCollectView;
import com.brimetor.ecooter.ui.view.service.IServiceListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.brimetor.ecooter.util.PopupUtil;
import com.lzy.okgo.model.HttpParams;
import com.wz.location.map.model.LatLng;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import app.adapter.ServiceListAdapter;

import event.MusicPlanEvent;

import app.ui.base.ListRefreshFragment;

import org.greenrobot.eventbus.EventBus;

import common.AddressError;

import app.presenter.car.LocationPresenter;

/**
 * 服务站列表
 */
public class ServiceListFragment extends ListRefreshFragment<ServiceListModel>implements ILocationView, IServiceListView, IServiceCollectView, OnRecyclerItemClickListener {

    @Inject
    public StoreListPresenter servicePresenter;

    @Inject
    public LocationPresenter locationPresenter;

    @Inject
    public ServiceCollectPresenter collectPresenter;

    public Activity activity;
    public ServiceListAdapter adapter;

    /**
     * Copied into the adapter only when it is created; a later change still affects onClick but
     * not the adapter.
     */
    public boolean selectMode;
    /**
     * Suppresses the automatic permission request and load in onResume.
     */
    public boolean skipAutoLoad;
    /**
     * Set by the first delivered page, so onResume stops loading again on each return.
     */
    public boolean loaded;

    /**
     * Null until the location presenter answers; a failed fix is stored as (0, 0).
     */
    public LatLng location;

    /**
     * Optional label supplied by the host, showing how many rows the adapter currently holds.
     */
    public TextView countView;

    @Override
    public void loadData(int pos) {
        HttpParams params = new HttpParams();
        // Without a location the request still carries coordinates, both 0; string concatenation
        // turns a value such as 121.5 into "121.5".
        if (location == null) {
            location = new LatLng(0, 0);
        }
        params.put("longitude", "" + location.lon);
        params.put("latitude", "" + location.lat);
        // Position 0 or below restarts paging; anything higher requests the next page with the
        // same coordinates.
        if (pos <= 0) {
            servicePresenter.refresh(params);
        } else {
            servicePresenter.loadNextPage(params);
        }
    }

    public void search(String keyword) {
        // The old rows and the count are cleared before the new keyword is sent, so the previous
        // results are not shown under the new search.
        startLoading();
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        if (countView != null) {
            countView.setText("0");
        }
        // The keyword is handed to the presenter before any load starts, so the next request can
        // use it.
        servicePresenter.setKeyword(keyword);
        if (location == null) {
            requestPermissionAndLoad();
        } else {
            // BigDecimal compares the exact latitude with zero; a latitude of exactly 0, as stored
            // after a failed fix, asks for location again instead of searching around 0,0.
            BigDecimal b1 = new BigDecimal(0);
            BigDecimal b2 = new BigDecimal(location.lat);
            if (b2.compareTo(b1) == 0) {
                requestPermissionAndLoad();
            } else {
                loadData(0);
            }
        }
    }

    @Override
    public ListRefreshFragment<ServiceListModel>.DividerConfig createDividerConfig() {
        return null;
    }

    @Override
    public boolean useGridLayout() {
        return false;
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
        servicePresenter.attachView(this);
        locationPresenter.attachView(this);
        collectPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The adapter must be created and bound before super.onActivityCreated runs, and it takes
        // selectMode only at this point.
        adapter = new ServiceListAdapter(this, selectMode);
        bindAdapter(adapter);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is detached and cleared, so no load, search or collect call may run after
        // destruction.
        servicePresenter.detachView();
        servicePresenter = null;
        collectPresenter.detachView();
        collectPresenter = null;
        locationPresenter.detachView();
        locationPresenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume until a page has arrived, unless the host turned auto load off.
        if (!skipAutoLoad && !loaded) {
            requestPermissionAndLoad();
        }
    }

    @Override
    public void onClick(View view, int position) {
        ServiceListModel model = adapter.getItem(position);
        if (model == null) {
            return;
        }
        // Child views carry a String tag naming the tapped action; a view without a tag falls
        // through to the select-mode branch.
        String tag = (String) view.getTag();
        if ("call".equals(tag)) {//拨打电话
            PopupUtil.showPopup(activity, activity.getWindow().getDecorView(), model.getPhone());
        } else if ("collect".equals(tag)) {//收藏
            collectPresenter.toggleCollect(model);
        } else if (selectMode) {//选择模式
            // In select mode the chosen store's name and id (as a string) are posted with event
            // code 3001, and the host activity closes.
            EventBus.getDefault().post(new MusicPlanEvent(3001, model.getStoreName(), String.valueOf(model.getStoreId())));
            activity.finish();
        }
    }

    @Override
    public void showListData(int position, List<ServiceListModel> list) {
        // Marked loaded even when the page is empty, so onResume does not retry.
        loaded = true;
        onLoadSuccess(position, list);
        if (countView != null) {
            // Counts the adapter's rows after onLoadSuccess has applied the page, not the size of
            // this page alone.
            countView.setText(String.valueOf(adapter.getData().size()));
        }
    }

    public final void requestPermissionAndLoad() {
        // Location is requested only after permission is granted; a denial leaves the list as it
        // is.
        PermissionUtil.requestLocationPermission(this.activity, this.activity.getResources().getString(R.string.permission_request_location_tips), new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                // The loading indicator shows while the fix is pending; the presenter's answer
                // arrives in getLocation, which starts loadData.
                showLoading("");
                locationPresenter.getLocation();
            }

            @Override
            public void onDenied() {

            }
        });
    }

    @Override
    public void getAddrResultSuccess(String address) {

    }

    @Override
    public void getAddrResultFaile(AddressError errorInfo) {

    }

    @Override
    public void gettingAddr(LatLng location) {

    }

    @Override
    public void getLocation(LatLng location) {
        // A null result shows an error toast and falls back to 0,0 so a list still loads; a later
        // search then sees latitude 0 and asks for location again.
        this.location = location;
        if (location == null) {
            this.showToastResId(R.string.e_location_get_error);
            this.location = new LatLng(0, 0);
        }
        loadData(0);
    }

    @Override
    public void onCollectOperateSuccess(int operateCode, int storeId) {
        // operateCode 2 (un-collected) sets collection status 2. Any other code sets status 1.
        int targetStatus = 0;
        if (operateCode == 2) {
            this.showToastResId(R.string.cancel_collect_success);
            targetStatus = 2;
        } else {
            this.showToastResId(R.string.service_collect_success);
            targetStatus = 1;
        }
        // Only the first row with the matching store id is updated before the loop stops; a null
        // data list and null rows are skipped.
        List<ServiceListModel> lists = adapter.getData();
        if (lists != null) {
            for (ServiceListModel model : lists) {
                if (model != null) {
                    if (storeId == model.getStoreId()) {
                        model.setIsCollection(targetStatus);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onCollectOperateFail(String code, String message) {
        // Failed collect operations are shown as an error dialog with the server's code and
        // message.
        this.showErrorDialog(code, message);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setSkipAutoLoad(boolean skipAutoLoad) {
        this.skipAutoLoad = skipAutoLoad;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
