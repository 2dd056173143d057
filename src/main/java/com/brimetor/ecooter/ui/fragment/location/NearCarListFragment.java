/*
 * Shows a paged list of nearby cars around the last known location, controlled by a near-status
 * preference. On resume, if no page has arrived yet and the preference is on, it requests
 * permission through PermissionUtil, shows loading and asks for a location. getLocation stores
 * that location and calls loadData(0), and the presenter returns rows through showListData. If the
 * preference is off, a dialog offers to turn it on by calling carLockPresenter.lockCar(1), and
 * onSuccess then re-reads the preference and either loads or finishes the activity. Tapping a row
 * opens the visitor info screen for the row's uid.
 */
package com.brimetor.ecooter.ui.fragment.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brimetor.ecooter.model.NearCarModel;
import com.brimetor.ecooter.ui.activity.my.VisitorUserInfoActivity;
import com.brimetor.ecooter.ui.view.common.ICommonOperateView;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.ui.view.location.ILocationView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.model.HttpParams;
import com.wz.location.map.model.LatLng;

import java.util.List;

import javax.inject.Inject;

import app.adapter.NearCarListAdapter;

import app.ui.base.ListRefreshFragment;

import common.AddressError;

import app.presenter.car.NearCarPresenter;
import app.presenter.car.CarLockPresenter;
import app.presenter.car.LocationPresenter;

/**
 * 附近车辆
 */
public class NearCarListFragment extends ListRefreshFragment<NearCarModel> implements ILocationView, ICommonOperateView, IListView, OnRecyclerItemClickListener {
    /**
     * Supplied by the host through setStatusView; onSuccess changes its background only when it is
     * not null.
     */
    public TextView statusView;
    public NearCarListAdapter adapter;
    @Inject
    public NearCarPresenter nearCarPresenter;
    @Inject
    public LocationPresenter locationPresenter;
    public Activity mActivity;
    @Inject
    public CarLockPresenter carLockPresenter;
    public CenterDialog permissionDialog;
    public boolean rememberChoice;
    /**
     * Set when the first page arrives and never reset here, so later resumes skip the permission
     * and location steps.
     */
    public boolean dataLoaded;
    /**
     * Null until a location arrives; loadData and getLocation replace null with LatLng(0, 0), so
     * requests never carry a null position.
     */
    public LatLng lastLocation;

    public void setStatusView(TextView restStatus) {
        this.statusView = restStatus;
    }

    @Override
    public void loadData(int page) {
        HttpParams params = new HttpParams();
        if (lastLocation == null) {
            lastLocation = new LatLng(0, 0);
        }
        // Coordinates are sent as strings built by concatenation, so a longitude of 113.5 becomes
        // "113.5".
        params.put("longitude", lastLocation.lon + "");
        params.put("latitude", lastLocation.lat + "");
        // A page above zero goes straight to loadNextPage. Only the first page checks the
        // preference, and when it is off endLoading runs instead of a request.
        if (page > 0) {
            nearCarPresenter.loadNextPage(params);
        } else {
            if (PrefsUtil.isNearStatusOn(mActivity)) {
                nearCarPresenter.loadFirstPage(params);
            } else {
                endLoading();
            }
        }
    }

    @Override
    public ListRefreshFragment<NearCarModel>.DividerConfig createDividerConfig() {
        return null;
    }

    /**
     * Cancel path of the no-permission dialog: closes it, then calls lockCar with 2, the only
     * value other than 1 passed to lockCar here.
     */
    private void onDialogCancel(SweetAlertDialog alertDialog) {
        alertDialog.cancel();
        carLockPresenter.lockCar(2);
    }

    @Override
    public void getLocation(LatLng location) {
        lastLocation = location;
        // A null location shows a toast and falls back to (0, 0), so loadData(0) still runs
        // instead of leaving loading pending.
        if (location == null) {
            showToastResId(2131821090);
            lastLocation = new LatLng(0, 0);
        }
        loadData(0);
    }

    @Override
    public void gettingAddr(LatLng position) {
    }

    @Override
    public void getAddrResultSuccess(String addr) {

    }

    @Override
    public void getAddrResultFaile(AddressError error) {

    }

    /**
     * With permission, the setup dialog appears unless the remember box was saved as ticked;
     * otherwise lockCar(1) runs at once. Without permission, a confirm dialog offers dismiss or
     * cancel, and cancel leads to lockCar(2).
     */
    public void onLocationPermission(boolean hasPermission) {
        if (hasPermission) {
            if (!PrefsUtil.isNearStatusOnHint(mActivity)){
                showPermissionDialog();
            }else {
                carLockPresenter.lockCar(1);
            }
        } else {
            showConfirmDialog(getString(2131821689), getString(2131821290),
                    getString(2131820685) , getString(2131820793),
                    alertDialog -> dismissAlert(alertDialog), alertDialog -> onDialogCancel(alertDialog));
        }
    }

    public static void dismissAlert(SweetAlertDialog alertDialog) {
        alertDialog.dismiss();
    }

    @Override
    public void initViews() {
        // Injection has to run before attachView, because the presenter fields are null until
        // getComponent().inject fills them.
        getComponent().inject(this);
        nearCarPresenter.attachView(this);
        carLockPresenter.attachView(this);
        locationPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new NearCarListAdapter(this);
        adapter.setLoadMoreEnabled(true);
        bindAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void showListData(int page, List items) {
        // The flag is set before the page goes to onLoadSuccess, which stops later resumes from
        // requesting permission and a location again.
        dataLoaded = true;
        onLoadSuccess(page, items);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is detached before the reference is dropped, so it stops calling back
        // into this fragment.
        nearCarPresenter.detachView();
        nearCarPresenter = null;
        carLockPresenter.detachView();
        carLockPresenter = null;
        locationPresenter.detachView();
        locationPresenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            if (PrefsUtil.isNearStatusOn(mActivity)) {
                requestPermissionAndLoad();
            }else {
                if (!PrefsUtil.isNearStatusOnHint(mActivity)){
                    showPermissionDialog();
                }
            }
        }
    }

    public final void requestPermissionAndLoad() {
        // On grant it shows loading and requests a location, which comes back through getLocation
        // and then loadData(0). A denial does nothing.
        PermissionUtil.requestLegacyBluetoothPermission(mActivity, new PermissionUtil.OnPermissionGrant() {
            @Override
            public void onGranted() {
                showLoading("");
                locationPresenter.getLocation();
            }

            @Override
            public void onDenied() {

            }
        });
    }

    // 只显示一个提示对话框
    public final void showPermissionDialog(){
        // permissionDialog also serves as the "showing" flag. Each button handler dismisses it and
        // sets it back to null, so a new dialog is built only after the previous one was closed by
        // a button.
        if (permissionDialog != null){
            return;
        }
        permissionDialog = CenterDialog.newInstance(getFragmentManager());
        permissionDialog.setLayoutRes(2131493062);
        // Outside taps and cancel are turned off, which leaves the three buttons as the way to
        // close it and reset permissionDialog.
        permissionDialog.setCancelOutside(false);
        permissionDialog.setCancelable(false);
        permissionDialog.setViewListener(view -> bindDialogButtons(view));
        permissionDialog.showDialog();
    }

    private void bindDialogButtons(View view) {
        // Any exception while wiring the buttons is printed and not rethrown, so the dialog is
        // still shown.
        try {
            CheckBox cbRemember = view.findViewById(2131296505);
            view.findViewById(2131296429).setOnClickListener(view1 -> onConfirmPermission(cbRemember, view1));
            view.findViewById(2131296398).setOnClickListener(view1 -> onCancelClick(view1));
            view.findViewById(2131296793).setOnClickListener(view1 -> onDismissClick(view1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onConfirmPermission(CheckBox cbRemember, View view) {
        // The checkbox state is saved as the near-status hint. Once it is saved as ticked,
        // onResume and onLocationPermission no longer show this dialog.
        rememberChoice = cbRemember.isChecked();
        PrefsUtil.setNearStatusOnHint(mActivity, rememberChoice);
        carLockPresenter.lockCar(1);
        permissionDialog.dismiss();
        permissionDialog = null;
    }

    private void onCancelClick(View v){
        permissionDialog.dismiss();
        permissionDialog = null;
    }

    private void onDismissClick(View v){
        permissionDialog.dismiss();
        permissionDialog = null;
    }

    @Override
    public void onSuccess() {
        // The preference is read after the operation completes. For example, true sets the first
        // background and starts loading, while false sets the second and finishes the host
        // activity.
        boolean near = PrefsUtil.isNearStatusOn(mActivity);
        if (statusView != null) {
            statusView.setBackgroundResource(near ? 2131624018 : 2131624019);
        }
        if (near) {
            requestPermissionAndLoad();
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void onFail(String title, String msg) {
        showErrorDialog(title, msg);
    }

    @Override
    public void onClick(View view, int position) {
        NearCarModel nearCarModel = adapter.getItem(position);
        // A null item for the tapped position is ignored.
        if (nearCarModel == null) return;
        startVisitorInfo(nearCarModel.getUid());
    }

    public final void startVisitorInfo(String uid) {
        Intent intent = new Intent(mActivity, VisitorUserInfoActivity.class);
        // The uid travels under the "USER_ID_KEY" extra, so the receiving screen has to read that
        // same key.
        intent.putExtra("USER_ID_KEY", uid);
        startActivity(intent);
    }
}
