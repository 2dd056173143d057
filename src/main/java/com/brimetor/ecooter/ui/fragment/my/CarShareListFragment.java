/*
 * Lists the users a car is shared with, for the car whose id and details the host activity passed
 * as intent extras. loadData with status zero or below asks CarShareListPresenter for that car's
 * shares. showListData stamps each entry with the Bluetooth sn from the extras, hands the list to
 * the base class on the UI thread and updates a debug count label. Tapping an entry opens
 * CarShareActivity in edit mode for that user. Bus event 7007 marks the list stale, and the next
 * onResume reloads it.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.adapter.CarShareListAdapter;
import app.presenter2.CarShareListPresenter;
import app.ui.base.ListRefreshFragment;
import app.util.Logger;

import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.activity.my.CarShareActivity;
import com.brimetor.ecooter.ui.view.my.ICarShareListView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.model.HttpParams;

import event.MessageEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class CarShareListFragment extends ListRefreshFragment<CarShareInfo> implements ICarShareListView, OnRecyclerItemClickListener {

    @Inject
    public CarShareListPresenter sharePresenter;
    public CarShareListAdapter adapter;

    /**
     * Host activity captured in onViewCreated; while it is null, showListData drops results.
     */
    public Activity activity;
    /**
     * Car whose shares are loaded; it is also passed to the share editor.
     */
    public String carId;
    /**
     * Bluetooth sn from the extras, copied onto every list entry before display.
     */
    public String blueSn;
    public String passiveId;
    /**
     * Effective flag from the extras, passed unchanged to CarShareActivity.
     */
    public String effectiveFlag;
    /**
     * Set by event 7007 and cleared at the start of every showListData call.
     */
    public boolean needsRefresh;
    public TextView countView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLoadMoreEnabled(false);

        // Read the car details from the parent activity's extras.
        Activity activity = getActivity();
        if (activity != null) {
            // The host intent must carry an extras bundle; a missing key only leaves its field
            // null.
            carId = activity.getIntent().getExtras().getString("CAR_ID_KEY");
            blueSn = activity.getIntent().getExtras().getString("CAR_BLUE_SN_KEY");
            passiveId = activity.getIntent().getExtras().getString("CAR_PASSIVE_ID");
            effectiveFlag = activity.getIntent().getExtras().getString("CAR_IS_EFFECTIVE");
        }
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
        getComponent().inject(this);

        // Injection must come before attachView, since the presenter is an injected field.
        sharePresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needsRefresh) {
            onRetry();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        sharePresenter.detachView();
        sharePresenter = null;
    }

    @Override
    public void showListData(int status, List<CarShareInfo> listData) {
        // Cleared before the activity check, so a dropped result still ends the pending reload.
        needsRefresh = false;

        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fill in the car sn read from the parent activity.
                if (listData != null) {
                    // Every row gets the same sn. This runs before onLoadSuccess, so the adapter
                    // receives the filled values.
                    for (int i = 0; i < listData.size(); i++) {
                        listData.get(i).setCar_sn(blueSn);
                    }
                }

                onLoadSuccess(status, listData);

                // In debug mode, show the share count for longer lists.
                if (Logger.isDebug && countView != null) {
                    // Example: 5 shares writes "5" into the format string, while 4 shares or a
                    // null list clears the label.
                    if (listData != null && listData.size() >= 5) {
                        countView.setText(getString(2131820731, String.valueOf(listData.size())));
                    } else {
                        countView.setText("");
                    }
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
        HttpParams params = new HttpParams();
        if (status <= 0) {
            // Status zero or below loads the shares for carId and does not use the empty params; a
            // positive status passes them to showListState.
            sharePresenter.refreshCarShareList(carId);
        } else {
            sharePresenter.showListState(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new CarShareListAdapter(this);
        bindAdapter(adapter);

        onRetry();

        activity = getActivity();
    }

    @Override
    public void onClick(View view, int position) {
        // A position with no item is ignored.
        CarShareInfo share = adapter.getItem(position);

        if (share == null) {
            return;
        }

        openShareEditor(share);
    }

    /**
     * Success and failure callbacks show nothing on this screen.
     */
    @Override
    public void onSuccess(String msg) {
    }

    @Override
    public void onFail(final String msg, final String code) {
    }

    /**
     * Called by the host to supply the debug count label; if it is never called, no count is
     * shown.
     */
    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public final void openShareEditor(CarShareInfo share) {
        Intent intent = new Intent(activity, CarShareActivity.class);
        // Opens the editor in edit mode with the rights view shown. It passes this car's id and
        // effective flag from the extras, plus the tapped user's id, name, rights and passive id.
        intent.putExtra("CAR_ID_KEY", carId);
        intent.putExtra("CAR_USER_ID", share.getUser_id());
        intent.putExtra("KEY_SHARE_USER", share.getUser_name());
        intent.putExtra("KEY_RIGHTS", share.getRights());
        intent.putExtra("KEY_SHOW_RIGHT_VIEW", true);
        intent.putExtra("CAR_PASSIVE_ID", share.getPassive_id());
        intent.putExtra("CAR_IS_EFFECTIVE", effectiveFlag);
        intent.putExtra("KEY_IS_EDIT", true);
        startActivity(intent);
    }

    @Subscribe
    public void onDefaultEvent(MessageEvent event) {
        super.onDefaultEvent(event);

        // Reload the list the next time the fragment resumes.
        if (event.getCode() == 7007) {
            needsRefresh = true;
        }
    }
}
