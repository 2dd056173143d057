/*
 * Lists music plans in a grid and ties the list to a Bluetooth device through bluetoothPresenter.
 * The list loads once when the view is created, and again on resume after message code 5001;
 * showListData clears the stale flag. A row tap is routed by view tag to a file upload over
 * Bluetooth, the plan editor, or disabling audio mode. Bluetooth events either hide the loading
 * state or, when the device reports a reset, delete the stored plans and rewrite the first rows as
 * a default plan. Both presenters are injected and attached in initViews, and are detached and set
 * to null in onDestroy.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter.MusicPlanListAdapter;
import app.ui.base.ListRefreshFragment;
import app.presenter2.BluetoothPresenter;
import app.presenter2.MusicPlanPresenter;
import app.util.Logger;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.model.datamodel.MusicPlanModel;
import com.brimetor.ecooter.ui.activity.my.EditMusicPlanActivity;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.view.my.IGetMusicPlanView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import event.BluetoothEvent;
import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Deprecated
public class MusicPlanListFragment extends ListRefreshFragment<MusicPlanModel> implements IGetMusicPlanView, IBluetoochView, OnRecyclerItemClickListener {

    @Inject
    public MusicPlanPresenter planPresenter;
    @Inject
    public BluetoothPresenter bluetoothPresenter;
    public MusicPlanListAdapter adapter;
    public Activity activity;
    /**
     * Starts false because onViewCreated already loads; code 5001 sets it, onResume then reloads
     * once, and showListData clears it again.
     */
    public boolean isFresh;

    @Override
    public boolean useGridLayout() {
        return true;
    }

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

    @Override
    public void loadData(int offset) {
        HttpParams params = new HttpParams();
        // Load-more and auto-refresh are turned off in onCreate, so the loadMore branch runs only
        // if a caller passes a positive offset.
        if (offset <= 0) {
            planPresenter.refreshMusicPlanList(params);
        } else {
            planPresenter.loadMore(params);
        }
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
        bluetoothPresenter.attachView(this);
        planPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MusicPlanListAdapter(this);
        bindAdapter(adapter);
        // Loads before activity is assigned; loadData does not read activity.
        loadData(0);
        activity = getActivity();
        // Bluetooth permission is requested each time the view is created.
        bluetoothPresenter.requestBluetoothPermission();
    }

    @Subscribe
    public void onChangeEvent(MessageEvent event) {
        Logger.debug("bluetooth_log", "onChangeEvent" + event.getCode());
        switch (event.getCode()) {
            // Code 5001 only marks the list stale, and the reload waits for onResume.
            case 5001:
                isFresh = true;
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        planPresenter.detachView();
        planPresenter = null;
        bluetoothPresenter.detachView();
        bluetoothPresenter = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关闭自动加载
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
        final MusicPlanModel item = adapter.getItem(position);
        // A null item returns early, so the tag checks below run only for positions that map to a
        // plan; they run in order and the first matching tag wins.
        if (item == null) {
            return;
        }
        if ("test".equals(view.getTag(R.id.tag_swipe_menu))) {
            testSendFile();
            return;
        }
        if ("bottom".equals(view.getTag(R.id.tag_position))) {
            openEditPlan();
            return;
        }
        if ("top".equals(view.getTag(R.id.tag_position))) {
            bluetoothPresenter.disableAudioMode();
            return;
        }
    }

    private void testSendFile(){
        try {
            // The work is subscribed on a new thread and observed on the main thread, so
            // sendCommand and uploadFile run off the main thread and the result is logged on it.
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(rx.Subscriber<? super Boolean> subscriber) {
                    Logger.debug("bluetooth_log", "找到文件:/sdcard/cnwav.wav");
                    File file=new File("/sdcard/cnwav.wav");
                    // The command carries the file size in bytes and ends with $; a 1024-byte file
                    // gives filelen=1024$, and a missing file gives filelen=0 because File.length
                    // returns 0 for it.
                    String cmd="car_sn=123456789&filename=Power_On.wav&filelen=" + file.length() + "$";
                    bluetoothPresenter.sendCommand(cmd);
                    // The command is sent before the upload, and the Boolean that uploadFile
                    // returns is emitted as the single result.
                    subscriber.onNext(bluetoothPresenter.uploadFile(file));
                    subscriber.onCompleted();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                Logger.debug("bluetooth_log", "文件发送成功");
                            } else {
                                Logger.debug("bluetooth_log", "文件发送失败");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors thrown inside the Observable arrive here; the outer catch
                            // covers only failures while the chain is built or subscribed.
                            Logger.debug("bluetooth_log", throwable.getMessage());
                            throwable.printStackTrace();
                        }
                    });
        }catch (Exception e){
            Logger.debug("bluetooth_log", "sendFile e :"+e);
            e.printStackTrace();
        }
    }

    private void dismissLoading() {
        hideLoading();
    }

    public final void openEditPlan() {
        if (activity == null) {
            return;
        }
        startActivity(new Intent(activity, EditMusicPlanActivity.class));
    }


    @Subscribe
    public void onDefalutTypeEvent(BluetoothEvent event) {
        Logger.debug("bluetooth_log", "onDefaultTypeEvent" + event.getCode());
        switch (event.getCode()) {
            case 1001:
            case 1010:
                // The hide is posted through OkGo's delivery handler rather than run on the thread
                // that delivered the event.
                OkGo.getInstance().getDelivery().post(() -> dismissLoading());
                break;
            case 1004:
                String testContent = event.getMessage();
                // A null message is ignored; otherwise NetResetMc20 is checked before
                // AudioModle=Ok, and only the first match acts.
                if (testContent != null) {
                    if (testContent.contains("NetResetMc20")) {
                        bluetoothPresenter.showSimNetDialog(getChildFragmentManager());
                    } else if (testContent.contains("AudioModle=Ok")) {
                        // The stored plans are deleted at once on the event's thread; only the
                        // toast and the list update are posted.
                        SoundFileDataUtil.getInstance().deleteMusicPlanBySn();
                        OkGo.getInstance().getDelivery().post(() -> notifyPlanReset());
                    }
                }
                break;
        }
    }

    private void notifyPlanReset() {
        showToastResId(R.string.reset_success);
        markDefaultPlan();
    }

    public final void markDefaultPlan() {
        //重置DefaultPlan的状态为isSelect=true,并置于第一个。
        List<MusicPlanModel> planList = adapter.getData();
        // A null or empty list is left alone, so remove(0) below always has an element to remove.
        if (planList == null || planList.isEmpty()) {
            return;
        }
        // Rewrites the list in place without a reload: [A, B, C] becomes [new plan marked
        // selected, new blank plan, C], and a one-item list becomes only the marked plan.
        MusicPlanModel defaultPlan = new MusicPlanModel();
        defaultPlan.setIsSelect(1);
        planList.remove(0);
        planList.add(0, defaultPlan);
        if (planList.size() > 1) {
            planList.remove(1);
            planList.add(1, new MusicPlanModel());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showListData(int offset, List itemList) {
        // The flag is cleared before onLoadSuccess runs.
        isFresh = false;
        onLoadSuccess(offset, itemList);
    }

    @Override
    public void onBluetoothSuccess(String successMessage) {
        showToast(successMessage);
    }

    @Override
    public void onBluetoothFail(String error, int errorCode) {
        showToast(error);
    }

    @Override
    public void onGetInfoFail(String error, int errorCode) {
        showToast(error);
    }

    @Override
    public void onSetSuccess(String successMessage, int successCode) {

    }

    @Override
    public void onSetFail(String error) {
        showToast(error);
    }
}
