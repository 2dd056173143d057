/*
 * Shows the user's car list with share invitations and lets the user choose a car, accept or
 * refuse a share, or open a car's detail screen. Loading goes through loadData: status zero or
 * below asks CarSharePresenter to refresh. The presenter answers on showListData, which hands the
 * list to the base class on the UI thread and posts event 2002 when status is 1. Choosing a car
 * goes through ChooseCarPresenter, and on success applies share permissions to the stored
 * selectedCar and reloads. Bus events 2001, 7004, 2003 and 2004 mark the list stale, and the next
 * onResume reloads it.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.adapter.CarListAdapter;
import app.presenter2.CarSharePresenter;
import app.presenter2.ChooseCarPresenter;
import app.ui.base.ListRefreshFragment;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.activity.my.CarInfoDetailActivity;
import com.brimetor.ecooter.ui.view.my.ICarShareListView;
import com.brimetor.ecooter.ui.view.my.IChooseCarView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.util.CarModelUtil;
import com.lzy.okgo.model.HttpParams;

import event.MessageEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarListFragment extends ListRefreshFragment<CarShareInfo> implements ICarShareListView, IChooseCarView, OnRecyclerItemClickListener {

    @Inject
    public CarSharePresenter carSharePresenter;
    @Inject
    public ChooseCarPresenter chooseCarPresenter;
    public CarListAdapter adapter;
    /**
     * Car from the last choose tap, read by onChooseCarSuccess to know whose permissions to apply;
     * a second tap before the reply replaces it.
     */
    public CarShareInfo selectedCar;

    /**
     * Host activity captured in onViewCreated; while it is null, showListData drops results
     * without touching the list.
     */
    public Activity activity;
    /**
     * Set by onDefaultEvent and cleared at the start of every showListData call, whether or not
     * the activity is set.
     */
    public boolean needsRefresh;
    /**
     * Optional label given through setCountView; it is only written when Logger.isDebug is on.
     */
    public TextView countView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only full reloads are used; loadData sends any positive status to showNoMoreData instead
        // of fetching another page.
        setLoadMoreEnabled(false);
    }

    @Override
    public DividerConfig createDividerConfig() {
        DividerConfig divider = new DividerConfig();
        divider.setDrawLastDivider(false);
        recyclerView.setBackgroundResource(2131100604);
        divider.setLeftPaddingRes(2131165809);
        return divider;
    }

    @Override
    public void initViews() {
        // Injection must come before attachView, since both presenters are injected fields.
        getComponent().inject(this);

        carSharePresenter.attachView(this);
        chooseCarPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needsRefresh) {
            // The flag stays set until the reload's result reaches showListData.
            onRetry();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        carSharePresenter.detachView();
        carSharePresenter = null;

        chooseCarPresenter.detachView();
        chooseCarPresenter = null;
    }

    @Override
    public void showListData(int status, List<CarShareInfo> listData) {
        // Cleared before the activity check, so a result that arrives with no activity still
        // clears a pending reload.
        needsRefresh = false;

        if (activity == null) {
            return;
        }

        // The list and label both touch views, so the updates are posted to the activity's UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLoadSuccess(status, listData);

                // In debug mode, show the car count for longer lists.
                if (Logger.isDebug && countView != null) {
                    // Example: 7 cars fills the format string with "7", while 4 cars or a null
                    // list clears the label.
                    if (listData != null && listData.size() >= 5) {
                        countView.setText(getString(2131820731, String.valueOf(listData.size())));
                    } else {
                        countView.setText("");
                    }
                }

                // Status 1 is the only status that also broadcasts event 2002, with an empty
                // payload.
                if (status == 1) {
                    EventBus.getDefault().post(new MessageEvent(2002, ""));
                }
            }
        });
    }

    @Override
    public void getNetDataFail(final String msg, final String code) {
        showErrorDialog(msg, code);
    }

    @Override
    public void loadData(int status) {
        // The parameters stay empty. Status zero or below (first load, retries, resumes)
        // refreshes, and a positive status goes to showNoMoreData.
        HttpParams params = new HttpParams();
        if (status <= 0) {
            carSharePresenter.refreshCarList(params);
        } else {
            carSharePresenter.showNoMoreData(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new CarListAdapter(this);
        bindAdapter(adapter);

        onRetry();

        activity = getActivity();
    }

    @Override
    public void onClick(View view, int position) {
        // Tags are tested in order: chosen-car image, accept button, refuse button. A view
        // carrying none of them opens the car detail.
        CarShareInfo share = adapter.getItem(position);

        if (share == null) {
            return;
        }

        if (view.getTag(R.id.item_car_list_chose_car_image_tag) != null) {
            selectedCar = share;
            chooseCarPresenter.chooseCar(share.getCar_id());
        } else if (view.getTag(R.id.item_car_list_accept_btn) != null) {
            carSharePresenter.acceptShare(share.getCar_id(), true);
        } else if (view.getTag(R.id.item_car_list_refused_share_btn) != null) {
            carSharePresenter.acceptShare(share.getCar_id(), false);
        } else {
            openCarDetail(share);
        }
    }

    @Override
    public void onChooseCarSuccess(String msg) {
        // Applies permissions for selectedCar from the last choose tap, then reloads with status
        // 0.
        CarModelUtil.applyCarSharePermission(getContext(), selectedCar);

        loadData(0);
    }

    @Override
    public void onChooseCarFail(final String msg, final String code) {
        showErrorDialog(msg, code);
    }

    public final void openCarDetail(CarShareInfo share) {
        // Without a network, only a toast is shown and nothing opens.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(2131821309);
            return;
        }
        // An effective share whose is_accept is anything other than "1" does not open; a share
        // that isn't effective opens whatever is_accept holds.
        if (CarModelUtil.isShareEffective(share) && !"1".equals(share.getIs_accept())) {
            return;
        }

        Intent intent = new Intent(activity, CarInfoDetailActivity.class);
        Bundle bundle = new Bundle();
        // Passes the car id, user ids, effective flag and the Bluetooth name, MAC and command
        // password as string extras.
        bundle.putString("CAR_ID_KEY", share.getCar_id());
        bundle.putString("CAR_PASSIVE_ID", share.getUser_ids());
        bundle.putString("CAR_IS_EFFECTIVE", share.getIs_effective());
        bundle.putString("car_blue_name_key", share.getBluetoochName());
        bundle.putString("car_blue_mac_key", share.getBluetoochMac());
        bundle.putString("car_blue_pwd_key", share.getBluetoochCommandPwd());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe
    public void onDefaultEvent(MessageEvent event) {
        super.onDefaultEvent(event);

        // Codes not listed here are left to the base handler called above.
        switch (event.getCode()) {
            case 2001:
            case 7004:
            case 2003:
            case 2004:
                // Reload the list the next time the fragment resumes.
                needsRefresh = true;
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        // The presenter's message is toasted, then the list is refreshed straight away with empty
        // parameters, bypassing loadData.
        ToastUtil.showToastText(getActivity(), msg);

        carSharePresenter.refreshCarList(new HttpParams());
    }

    @Override
    public void onFail(final String msg, final String code) {
        ToastUtil.showToastText(getActivity(), msg);
    }

    /**
     * Called by the host to supply the debug count label; if it is never called, no count is
     * shown.
     */
    public void setCountView(TextView countView) {
        this.countView = countView;
    }
}
