/*
 * Shows the user's car list with share invitations. Pull refresh is off, and full reloads run
 * through loadCars rather than loadData. loadCars with status zero or below asks CarSharePresenter
 * to refresh. The results come back through showListData, which fills the list on the UI thread,
 * works out the total height of the rows and posts it as event 11001, and posts 2002 for status 1.
 * Taps choose a car through ChooseCarPresenter, accept or refuse a share, or open the detail
 * screen. Bus event 11002 reloads at once, while 2001, 7004, 2003 and 2004 leave the reload to the
 * next onResume.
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

public class CarListFragmentExt extends ListRefreshFragment<CarShareInfo> implements ICarShareListView, IChooseCarView, OnRecyclerItemClickListener {

    @Inject
    public CarSharePresenter carSharePresenter;
    @Inject
    public ChooseCarPresenter chooseCarPresenter;
    public CarListAdapter adapter;
    /**
     * Car from the last choose tap, read by onChooseCarSuccess; a second tap before the reply
     * replaces it.
     */
    public CarShareInfo selectedCar;

    /**
     * Host activity captured in onViewCreated; while it is null, showListData drops results, and
     * no height event is posted.
     */
    public Activity activity;
    /**
     * Set by onDefaultEvent for the deferred-reload codes and cleared at the start of every
     * showListData call.
     */
    public boolean needsRefresh;
    /**
     * Optional label given by the host; it is only written when Logger.isDebug is on.
     */
    public TextView countView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is off; positive statuses only ever reach showNoMoreData.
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
            // Uses loadCars, because loadData does nothing for status 0.
            loadCars(0);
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
        // Cleared before the activity check, so even a dropped result ends the pending reload.
        needsRefresh = false;

        if (activity == null) {
            return;
        }

        // The list, the label and the height event are all handled on the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLoadSuccess(status, listData);

                // In debug mode, show the car count for longer lists.
                if (Logger.isDebug && countView != null) {
                    // Example: 6 cars writes "6" into the format string, while 3 cars or a null
                    // list clears the label.
                    if (listData != null && listData.size() >= 5) {
                        countView.setText(getString(2131820731, String.valueOf(listData.size())));
                    } else {
                        countView.setText("");
                    }
                }

                // Total height of the items; pending shares take extra space.
                int topPadding = 0;
                if (listData != null) {
                    // Each row counts one item-height dimension, and each effective share whose
                    // is_accept is "0" adds a second dimension. Example: 3 cars with one such
                    // share gives 3 × item + 1 × extra, each dimension truncated to int first.
                    topPadding = listData.size() * (int) getResources().getDimension(2131165291);
                    for (int i = 0; i < listData.size(); i++) {
                        CarShareInfo car = listData.get(i);
                        if (CarModelUtil.isShareEffective(car) && "0".equals(car.getIs_accept())) {
                            topPadding += (int) getResources().getDimension(2131166091);
                        }
                    }
                }

                // Posted for every result, with 0 for a null list; the height is sent as a decimal
                // string.
                EventBus.getDefault().post(new MessageEvent(11001, topPadding + ""));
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
    public boolean canRefresh() {
        // Pull-to-refresh is disabled. Reloads come from onResume, a successful car choice, event
        // 11002 and onSuccess.
        return false;
    }

    @Override
    public void loadData(int status) {
        HttpParams params = new HttpParams();
        // Status zero or below does nothing here; full reloads go through loadCars.
        if (status > 0) {
            carSharePresenter.showNoMoreData(params);
        }
    }

    /**
     * This is the refresh path, used by onResume, onChooseCarSuccess and event 11002.
     */
    public final void loadCars(int status) {
        HttpParams params = new HttpParams();
        // Example: loadCars(0) calls refreshCarList with empty parameters, while loadCars(1) calls
        // showNoMoreData.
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
        // Tags are tested in order: chosen-car image, accept button, refuse button. Any other view
        // opens the car detail.
        CarShareInfo share = adapter.getItem(position);

        if (share == null) {
            return;
        }

        if (view.getTag(R.id.item_car_list_chose_car_image_tag) != null) {
            // Stored so onChooseCarSuccess applies permissions to this car.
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
        // Applies permissions for selectedCar, then refreshes through loadCars.
        CarModelUtil.applyCarSharePermission(getContext(), selectedCar);

        loadCars(0);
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
        // that isn't effective opens regardless.
        if (CarModelUtil.isShareEffective(share) && !"1".equals(share.getIs_accept())) {
            return;
        }

        Intent intent = new Intent(activity, CarInfoDetailActivity.class);
        Bundle bundle = new Bundle();
        // The car id, user ids, effective flag and the Bluetooth name, MAC and command password go
        // to the detail screen as string extras.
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

        switch (event.getCode()) {
            case 2001:
            case 7004:
            case 2003:
            case 2004:
                // Reload the list the next time the fragment resumes.
                needsRefresh = true;
                break;
            // Unlike the codes above, 11002 reloads at once instead of waiting for the next
            // resume.
            case 11002:
                loadCars(0);
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        // The presenter's message is toasted, then the list is refreshed directly with empty
        // parameters.
        ToastUtil.showToastText(getActivity(), msg);

        carSharePresenter.refreshCarList(new HttpParams());
    }

    @Override
    public void onFail(final String msg, final String code) {
        ToastUtil.showToastText(getActivity(), msg);
    }
}
