/*
 * Shows a grid of SmartModel entries and lets the user delete, select, disable or send them to a
 * Bluetooth device. SmartListPresenter loads the list, SoundPresenter deletes, selects and clears
 * entries, and BluetoothPresenter uploads files and disables the feature. Taps carry view tags
 * that choose the action, and the tapped item is kept in selectedSmart for the dialog and event
 * handlers that act later. EventBus events set needRefresh, which onResume turns into a reload, or
 * they hide loading and update the selection. Presenter callbacks that touch the UI are posted
 * through OkGo's delivery handler rather than run on the caller's thread.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.presenter2.BluetoothPresenter;
import app.presenter2.SmartListPresenter;
import app.presenter2.SoundPresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.model.datamodel.SmartModel;
import com.brimetor.ecooter.ui.activity.my.SoundListActivity;
import com.brimetor.ecooter.ui.view.common.IListView;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.view.my.ISoundView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import app.util.Logger;
import app.util.NetworkUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import app.adapter.SmartSettingListAdapter;

import event.BluetoothEvent;
import event.MessageEvent;

import app.ui.base.ListRefreshFragment;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Deprecated
public class SmartSettingListFragment extends ListRefreshFragment<SmartModel> implements
    IListView, ISoundView, IBluetoochView,OnRecyclerItemClickListener {

    /**
     * The three presenters are null until initViews injects them and are set back to null in
     * onDestroy.
     */
    @Inject
    public SmartListPresenter listPresenter;
    @Inject
    public SoundPresenter smartPresenter;
    @Inject
    public BluetoothPresenter bluetoothPresenter;

    /**
     * Written on every tap before any early return, so the delete confirmation and event 8008 act
     * on whichever item was tapped last, not necessarily the one that started the action.
     */
    public SmartModel selectedSmart;
    public SmartSettingListAdapter listAdapter;
    /**
     * Set only by event code 4001 and cleared after list data is delivered; onResume reloads while
     * it is still true.
     */
    public boolean needRefresh;

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    public DividerConfig createDividerConfig() {
        DividerConfig config = new DividerConfig();
        config.setDrawLastDivider(false);
        return config;
    }

    /**
     * Zero or a negative index refreshes and any higher index finishes loading; each call sends a
     * new, empty HttpParams. Load-more is turned off in onCreate, so the calls in this class pass
     * only 0.
     */
    @Override
    public void loadData(int pageIndex) {
        HttpParams params = new HttpParams();
        if (pageIndex <= 0) {
            this.listPresenter.refresh(params);
        }else{
            this.listPresenter.finishLoading(params);
        }
    }

    @Override
    public void initViews() {
        // Injection has to come first, because attachView is called on the fields it fills.
        getComponent().inject(this);
        this.listPresenter.attachView(this);
        this.bluetoothPresenter.attachView(this);
        this.smartPresenter.attachView(this);
    }

    private void openSoundList(){
        if (!NetworkUtils.isNetworkAvailable()){
            showToastResId(R.string.soocom_network_unavailable);
            return;
        }

        if (getActivity() == null) return;

        Intent intent = new Intent(getActivity(), SoundListActivity.class);
        Bundle bundle = new Bundle();
        // Opens the sound list with FROM_MUSIC_PLAN set to false.
        bundle.putBoolean("FROM_MUSIC_PLAN", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Runs on a new thread and calls uploadFileWithSn with "smart.info" first; uploadFile runs
     * only when that returns true. The emitted Boolean, which is logged on the main thread,
     * reflects only the first call.
     */
    private void sendFile(final String path){
        try {
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(rx.Subscriber<? super Boolean> subscriber) {

                    Logger.debug("bluetooth_log", "发送文件:"+path);
                    File file = new File(path);
                    boolean b = bluetoothPresenter.uploadFileWithSn("smart.info", file);

                    if (b){
                        bluetoothPresenter.uploadFile(file);
                    }
                    subscriber.onNext(b);
                    subscriber.onCompleted();

                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean b) {
                            if (b) {
                                Logger.debug("bluetooth_log", "文件发送成功");
                            } else {
                                Logger.debug("bluetooth_log", "文件发送失败");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.debug("bluetooth_log", throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    });
        }catch (Exception e){
            Logger.debug("bluetooth_log", "sendFile e :" + e);
            e.printStackTrace();
        }

    }

    @Override
    public void onBluetoothFail(String msg, int errCode) {
        showToast(msg);
    }

    @Override
    public void onBluetoothSuccess(String msg) {
        showToast(msg);
    }

    @Override
    public void onDelSuccess() {
        // Reloads from page 0 after a delete.
        loadData(0);
    }

    @Override
    public void onSetFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onSetSuccess(String msg, int type) {
    }

    @Override
    public void onSaveOrUpdateSuccess() {
    }



    @Subscribe()
    public void onChangeEvent(MessageEvent event){
        Logger.debug("bluetooth_log", "onChangeEvent" + event.getCode());
        if (event.getCode() == 4001){
            needRefresh = true;
        }
    }

    /**
     * Checks run in a fixed order: delete tag, then the "bottom" switch, then the already-selected
     * guard, then the "top" switch, then sending. For example, tapping "bottom" on the selected
     * item still opens the sound list, while tapping "top" on it does nothing.
     */
    @Override
    public void onClick(View view, int position) {
        selectedSmart = listAdapter.getItem(position);
        if (selectedSmart == null) return;

        if ("delMusicPlan".equals(view.getTag(R.id.listener_tag_delete))){
            showConfirmDialog(
                    getString(R.string.soocom_title_sound_delete),
                    getString(R.string.soocom_wheel_info_delete_alert),
                    getString(R.string.soocom_cancel),
                    getString(R.string.soocom_str_delete),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    },
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Closes the swipe menu that showed the delete action, if the row
                            // carries one.
                            SwipeMenuLayout layout = (SwipeMenuLayout) view.getTag(R.id.recycler_view_tag_swipe_layout);
                            if (layout != null) layout.smoothCloseMenu();
                            // Deletes the current value of selectedSmart, which a later tap may
                            // have changed while the dialog was open.
                            smartPresenter.deleteSmart(selectedSmart);
                        }
                    });

            return;
        }

        if("bottom".equals(view.getTag(R.id.recycler_view_tag_switch))) {
            openSoundList();
            return;
        }

        if (SoundFileDataUtil.getInstance().isSmartSelect(selectedSmart)) {
            return;
        }

        if ("top".equals(view.getTag(R.id.recycler_view_tag_switch))) {
            bluetoothPresenter.disableSmart();
            return;
        }

        // Looks the entry up again by id in SoundFileDataUtil; if it is not found there, nothing
        // is sent.
        SmartModel smart = SoundFileDataUtil.getInstance().getSmart(selectedSmart.getId());

        if (smart != null) {
            sendFile(smart.getSoundFile().getFileAppPath());
        }
    }

    @Override
    public void showListData(int pageIndex, List list) {
        final int finalPageIndex = pageIndex;
        final List finalList = list;
        OkGo.getInstance().getDelivery().post(new Runnable(){

            @Override
            public void run() {
                onLoadSuccess(finalPageIndex, finalList);
                needRefresh = false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With load-more and auto-refresh off, loading happens only through the explicit
        // loadData(0) calls.
        setLoadMoreEnabled(false);
        setAutoRefreshEnabled(false);
    }

    @Subscribe()
    public void onDefalutTypeEvent(BluetoothEvent event){
        Logger.debug("bluetooth_log", "onDefalutTypeEvent" + event.getCode());
        super.onDefalutEvent(event);
        switch (event.getCode()){
            case 1001:
            case 1010:
                OkGo.getInstance().getDelivery().post(new Runnable(){

                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                break;
            case 1004:
                String contentString = event.getMessage();
                // Returns early on a null or empty message.
                if (TextUtils.isEmpty(contentString)) return;

                // The checks use contains in this order, so a message that holds both markers
                // shows only the SIM network dialog.
                if (contentString.contains("NetResetMc20")){
                    bluetoothPresenter.showSimNetDialog(getChildFragmentManager());
                }else if (contentString.contains("Smart=Ok")){
                    // The null checks on smartPresenter skip the call once onDestroy has cleared
                    // the field.
                    if (smartPresenter != null) smartPresenter.clearSelectedSmart();
                }
                break;
            case 8008:
                if (smartPresenter != null) {
                    smartPresenter.selectSmart(selectedSmart);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is given this fragment as its click listener; onClick reads listAdapter,
        // which is assigned here.
        listAdapter = new SmartSettingListAdapter(this);
        bindAdapter(listAdapter);

        // First load of page 0, followed by the Bluetooth permission request.
        loadData(0);
        this.bluetoothPresenter.requestBluetoothPermission();

    }

    @Override
    public boolean useGridLayout() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is detached before its field is set to null.
        this.listPresenter.detachView();
        this.listPresenter = null;

        this.bluetoothPresenter.detachView();
        this.bluetoothPresenter = null;

        this.smartPresenter.detachView();
        this.smartPresenter = null;
    }

    private void endLoadingInternal(){
        super.endLoading();
    }

    @Override
    public void endLoading() {
        // Posts to the delivery handler so presenters can end loading from any thread; the helper
        // calls the base version.
        OkGo.getInstance().getDelivery().post(() -> endLoadingInternal());
    }

    private void showLoadingInternal(String msg){
        super.showLoading(msg);
    }

    @Override
    public void showLoading(String msg) {
        // Same posting as endLoading, applied to the base showLoading with the given message.
        OkGo.getInstance().getDelivery().post(() -> showLoadingInternal(msg));
    }


    private void showLoadFailedTip(){
        showToastResId(R.string.soocom_loadFailed);
    }

    @Override
    public void onUpdateListSuccess() {
        loadData(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when event 4001 arrived after the last list delivery.
        if (needRefresh) {
            loadData(0);
        }
    }
}
