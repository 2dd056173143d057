/*
 * Watches Bluetooth discovery and reports which saved car serials a discovery pass did not see.
 * loadSavedNames maps each saved entry's first 15 characters to the full entry. startSearch turns
 * the adapter on if needed and subscribes to found-device, discovery start/finish and
 * adapter-state events, all handled on the main thread. startDiscovery begins scanning, and each
 * finished pass starts another while a scan is requested. On even-numbered passes the saved names
 * are reloaded into foundDevices, names that discovery reports are removed, and the leftovers are
 * added to the result list and sent to the view at the pass end.
 */
package factory.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.BlueTestInfo;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.factorytest.ISearchTestView;
import com.brimetor.ecooter.util.CompratorsUtil;
import com.brimetor.ecooter.util.PrefsUtil;

import app.bluetooth.BluetoothConnectionManager;
import app.util.DateUtils;
import app.util.Logger;
import app.util.RingtoneUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.bluetooth2.BluetoothManager2;
import app.bluetooth2.ValueMatchers;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscription;
import rx.functions.Action1;

public class BluetoothSearchPresenter extends BasePresenter<ISearchTestView> {

    /**
     * Source of the adapter and of the discovery and adapter-state event streams, built from the
     * application context.
     */
    private BluetoothManager2 bluetooth;

    private Context context;

    /**
     * Set when this presenter starts a pass and cleared when a pass finishes; startDiscovery
     * returns early while it is true.
     */
    private boolean discovering;
    /**
     * While true, the finish handler chains a new pass; startDiscovery sets it and cancelSearch
     * clears it.
     */
    private boolean scanRequested;
    private boolean turningOff;
    /**
     * Guards enableBluetooth against repeated enable requests; STATE_ON, STATE_OFF and
     * STATE_TURNING_OFF events clear it.
     */
    private boolean turningOn;
    /**
     * Counts discovery-started events since the last startDiscovery or cancelSearch; only even
     * counts reload names and publish.
     */
    private int searchCount;

    /**
     * Truncated saved name to full saved entry, rebuilt by loadSavedNames.
     */
    private HashMap<String, String> shortNameMap = new HashMap<>();
    /**
     * Saved names not yet reported in the current even pass, keyed by truncated name so device
     * names can match, valued by the full entry.
     */
    private HashMap<String, String> foundDevices = new HashMap<>();
    /**
     * Accumulated results, one per car serial; nothing here clears it, so entries persist across
     * passes.
     */
    private List<BlueTestInfo> resultList = new ArrayList<>();
    private Context appContext;

    @Inject
    public BluetoothSearchPresenter() {
        appContext = EApplication.getInstance2();
        bluetooth = new BluetoothManager2((EApplication) appContext);
    }

    private Subscription foundSubscription;

    private Subscription startSubscription;
    private Subscription finishSubscription;
    private Subscription stateOnSubscription;

    private Subscription stateChangeSubscription;

    /**
     * Gives true only for a non-empty carSn that equals the serial of some non-null entry; a null
     * or empty list gives false.
     */
    private static boolean hasCarSn(String carSn, List<BlueTestInfo> carSnList) {
        if (TextUtils.isEmpty(carSn)) {
            return false;
        }
        boolean has = false;
        if (carSnList != null && !carSnList.isEmpty()) {
            for (BlueTestInfo bean : carSnList) {
                if (bean == null) {
                    continue;
                }
                if (carSn.equals(bean.getCarSn())) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    /**
     * Drops all five subscriptions so no handler reaches the detached view and the finish handler
     * stops chaining passes.
     */
    @Override
    public void detachView() {
        super.detachView();
        unsubscribeQuietly(foundSubscription);
        unsubscribeQuietly(startSubscription);
        unsubscribeQuietly(finishSubscription);
        unsubscribeQuietly(stateOnSubscription);
        unsubscribeQuietly(stateChangeSubscription);

    }

    /**
     * Skips subscriptions that are still null because startSearch has not run, and ones already
     * ended.
     */
    private static void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * With scanRequested cleared the finish handler starts no new pass, and the zeroed count makes
     * the next pass count from one.
     */
    public void cancelSearch() {
        scanRequested = false;
        bluetooth.cancelDiscovery();
        searchCount = 0;
    }

    /**
     * Requests the adapter on at most once until a state event clears turningOn, and does nothing
     * once the view has detached.
     */
    private void enableBluetooth() {
        if (turningOn) {
            return;
        }
        if (isDetached()) {
            Logger.debug("bluetooth_log", "---enableBluetooth isDetach");
            return;
        }
        if (bluetooth != null) {
            turningOn = true;
            bluetooth.enableAdapter();
            Logger.debug("bluetooth_log", "---enableBluetooth ");
        }
    }

    /**
     * Reports a resource message to the view when the device has no adapter; otherwise enables the
     * adapter and sets up the five subscriptions. Discovery itself begins only through
     * startDiscovery.
     */
    public void startSearch() {
        if (bluetooth.getAdapter() == null) {
            getView().onFail(appContext.getString(2131820653), "");
            return;
        }
        Context context = getContext();
        if (context != null) {
            this.context = context;
        }
        if (!bluetooth.isEnabled()) {
            enableBluetooth();
        }

        // Repeats the enable request once after five seconds on a background thread if the adapter
        // is still off; turningOn still suppresses it while an earlier request is pending.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5 * 1000);
                    if (!bluetooth.isEnabled()) {
                        enableBluetooth();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }).start();

        // Every handler below runs on the main thread, so the maps, the count and the flags they
        // touch change on that thread.
        foundSubscription = bluetooth.observeDeviceFound()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new Action1<BluetoothDevice>() {
                    @Override
                    public void call(BluetoothDevice device) {
                        if (device == null) {
                            return;
                        }

                        String btName = device.getName();
                        // A device whose name equals a saved entry's first 15 characters removes
                        // that entry from the missing set; e.g. a 20-character saved entry is
                        // keyed by its first 15 characters and only a device with exactly that
                        // name matches. Any name, saved or not, goes to the view.
                        foundDevices.remove(btName);
                        if (!isDetached()) {
                            getView().onSearchResult(btName);
                        }
                        Logger.debug("bluetooth_log", "---搜索到的设备: " + btName);
                    }
                });

        startSubscription = bluetooth.observeDiscoveryEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .filter(ValueMatchers.anyOf(
                        BluetoothAdapter.ACTION_DISCOVERY_STARTED
                ))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String action) {
                        // Even passes (2, 4, …) start by putting every saved name back into
                        // foundDevices, undoing removals made since, so the pass begins with all
                        // of them unseen.
                        searchCount++;
                        Logger.debug("bluetooth_log", "开始搜索，次数：" + searchCount);

                        if (searchCount % 2 == 0) {
                            foundDevices.putAll(shortNameMap);

                        }
                    }
                });

        finishSubscription = bluetooth.observeDiscoveryEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .filter(ValueMatchers.anyOf(
                        BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                ))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String action) {
                        Logger.debug("bluetooth_log", "结束搜索" + (System.currentTimeMillis() - BluetoothConnectionManager.getInstance().getLastTime()));
                        discovering = false;                        
                        // Publishing only on even passes pairs with the reload at their start:
                        // pass 1 only counts, pass 2 reloads at its start and publishes its
                        // leftovers at its end, and so on.
                        if (searchCount % 2 == 0) {
                            //扫描到设备刷新到UI界面
                            publishResults();
                        }
                        // Chains passes back to back until cancelSearch clears scanRequested.
                        if (scanRequested) {
                            discovering = true;
                            bluetooth.startDiscovery();
                        }
                    }
                });

        // STATE_ON clears both transition flags, so enableBluetooth may request again.
        stateOnSubscription = bluetooth.observeAdapterState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .filter(ValueMatchers.anyOf(
                        BluetoothAdapter.STATE_ON
                ))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer state) {
                        switch (state) {
                            case BluetoothAdapter.STATE_ON:
                                Logger.info("bluetooth_log","onReceive---------STATE_ON");
                                turningOff = false;
                                turningOn = false;
                                break;
                        }
                    }
                });

        // Tracks adapter transitions so turningOn reflects whether an enable is still in progress.
        stateChangeSubscription = bluetooth.observeAdapterState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .filter(ValueMatchers.anyOf(
                        BluetoothAdapter.STATE_OFF,
                        BluetoothAdapter.STATE_TURNING_OFF,
                        BluetoothAdapter.STATE_TURNING_ON
                ))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer state) {
                        switch (state) {
                            case BluetoothAdapter.STATE_OFF:
                                Logger.info("bluetooth_log","onReceive---------STATE_OFF");
                                turningOff = false;
                                turningOn = false;
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                Logger.info("bluetooth_log","onReceive---------STATE_TURNING_OFF");
                                turningOff = true;
                                turningOn = false;
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                Logger.info("bluetooth_log","onReceive---------STATE_TURNING_ON");
                                turningOff = false;
                                turningOn = true;
                                break;
                        }
                    }
                });

    }

    /**
     * Adds a timestamped entry for each leftover full name whose serial is not yet listed, so a
     * name missed in several passes keeps the time it was first missed. The list grows even after
     * detaching, but the sound and view update happen only while attached. The sound plays only if
     * something was added, and the whole list is sorted and sent each time.
     */
    private void publishResults() {
        boolean newTest = false;
        for (Map.Entry<String, String> entry : foundDevices.entrySet()) {
            // The value is the full saved entry, not the truncated key.
            String carSn = entry.getValue().toString();
            if (!hasCarSn(carSn, resultList)) {
                newTest = true;
                BlueTestInfo blueTestInfo = new BlueTestInfo(carSn, DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                resultList.add(blueTestInfo);               
            }
        }
        if (isDetached()) {
            return;
        }
        if (newTest) {
            RingtoneUtils.playDefaultRingtone(appContext);
        }
        Collections.sort(resultList, CompratorsUtil.ascComparator);
        getView().onSuccess(resultList);

    }

    /**
     * 开始搜索设备
     */
    public void startDiscovery() {
        // Zeroing the count makes the first pass after this call odd, so it publishes nothing. If
        // a pass this presenter started is still running it returns early, but scanRequested is
        // already set, so that pass's finish starts the next one. Discovery already running from
        // elsewhere is cancelled first.
        searchCount = 0;
        scanRequested = true;
        if (discovering) {
            return;
        }
        Logger.debug("bluetooth_log", "---startDiscovery----");
        if (bluetooth.isDiscovering()) {
            bluetooth.cancelDiscovery();
        }
        discovering = true;
        bluetooth.startDiscovery();
    }

    /**
     * 加载已保存的车编号列表
     */
    public List<String> loadSavedNames() {
        // Clears the map first so entries no longer stored disappear, and returns the stored list
        // as read, possibly null. Two entries sharing their first 15 characters collapse into one
        // key, and the later one wins.
        shortNameMap.clear();
        List<String> saveList = PrefsUtil.getTestBlueList(appContext);
        if (saveList != null && !saveList.isEmpty()) {
            for (String item : saveList) {//遍历所有车编号
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                String temp = item;
                if (item.length() >= 15) {//如果车编号不小于15，则截取0到14的字符
                    temp = item.substring(0, 15);
                }
                shortNameMap.put(temp, item);//放入短车号和车号映射的map
            }
        }
        return saveList;
    }


    public boolean isBluetoothEnabled() {
        return bluetooth.isEnabled();
    }


    @Override
    public int hashCode() {
        return super.hashCode();
    }


}
