/*
 * Shows a full-screen lock dialog for the default car and sends lock, unlock and fortify requests
 * over Bluetooth. When CarModelUtil.isDefaultModel0f() holds, commands go through YKRLBleProtocol
 * callbacks; otherwise they go through BluetoothPresenter text commands. In both cases results
 * arrive as BluetoothEvent codes. onDefalutEvent turns these codes into messages for the Handler
 * built in setupViews, and that Handler redraws the view through showStateView or
 * showPoweredState. Both presenters must be set before onCreateView, because setupViews calls
 * carInfoPresenter and the button paths call presenter directly.
 */
package com.brimetor.ecooter.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.di.BaseDialogFragment;
import app.bluetooth.BluetoothConnectionManager;
import app.util.Logger;
import app.util.ThrottledClickListener;
import app.bluetooth3.MeterStatus;
import app.presenter2.BluetoothPresenter;
import app.presenter2.CarInfoDetailPresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.bluetooth.rl.YKRLBleProtocol;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.lzy.okgo.OkGo;

import event.BluetoothEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/****************
 *
 * 描    述:锁车对话框
 ****************/
public class CarLockDialogFragment extends BaseDialogFragment implements IBluetoochView, View.OnClickListener {

    private static final String TAG = "CarLockDialogFragment";
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.ibtn_colse)
    public ImageButton mIBtnColse;
    @BindView(R.id.ibtn_lock)
    public ImageButton mIBtnLock;
    @BindView(R.id.btn_ok)
    public Button mBtnOk;
    @BindView(R.id.btn_fortify_and_close)
    public Button mBtnFortifyAndClose;
    @BindView(R.id.tv_info)
    public TextView mTvInfo;

    /**
     * Handler message codes for unlock success, lock success and disconnect. Codes 1 and 2 appear
     * only as literals, in the Handler and in onDefalutEvent.
     */
    private static final int MSG_ON_OK = 3;
    private static final int MSG_OFF_OK = 4;
    private static final int MSG_UN_CONNECT = 5;

    public Handler handler;
    /**
     * showPoweredState sets this true and showStateView sets it false. The main button passes
     * !altStateShown to toggleLock, so false means the next press locks.
     */
    public boolean altStateShown; // 控制按钮/图标切换
    /**
     * Set true when a lock request starts. While it is true, Handler message 1 is ignored, so an
     * unlock report cannot redraw over a pending lock. It is cleared by message 2's redraw branch,
     * by unlockCar and by the dismiss helpers.
     */
    public boolean lockPending; // 对应 isLockCar
    public BluetoothPresenter presenter;
    public CarInfoDetailPresenter carInfoPresenter;
    public Activity activity;
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_carlock;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public boolean isFullWidth() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSetSuccess(String type,int code) {
    }

    /**
     * Stores the server's remote-lock flag, which toggleLock reads before a direct unlock. A null
     * info leaves the stored flag unchanged.
     */
    public void onGetInfoSuccess(CarInfoDetail info) {
        if (info == null) {
            return;
        }
        PrefsUtil.setCarRemoteLocked(getActivity(), info.isRemoteLock());
    }


    @Override
    public void onSetFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onBluetoothFail(String msg, int status) {
        showToast(msg);
    }

    @Override
    public void onBluetoothSuccess(String type) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, "dialogfragment -- onCreate");
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (presenter != null) {
            presenter.setShowHint(true);
        }
        // Runs on a Handler of the creating thread's looper half a second after creation.
        // requestPermissionsAndOpen passes the activity captured above to PermissionUtil.
        new Handler().postDelayed(this::requestPermissionsAndOpen, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews, bindCarName and updateLockView all write to the bound view fields, so they
        // run only after the superclass has produced the view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        bindCarName();
        updateLockView();
        return v;
    }

    private void bindCarName() {
        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        if (car != null) {
            mTvName.setText(car.getCarName());
        }
    }

    /**
     * 锁车界面初始化
     */
    private void setupViews() {
        CarInfoModel carInfo = UserDataUtil.getInstance().getDefaultCarInfo();
        // With no default car, an empty id is still passed to loadCarInfo.
        String carId = carInfo != null ? carInfo.getCar_id() : "";

        carInfoPresenter.loadCarInfo(carId);

        // 关闭弹窗
        mIBtnColse.setOnClickListener(this);

        // 主锁定按钮
        mBtnOk.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // altStateShown 为 true  → 当前显示「OFF」状态 → 触发开锁
                // altStateShown 为 false → 当前显示「锁定」状态 → 触发锁车
                toggleLock(!altStateShown);
            }
        });

        // 设防并关闭
        mBtnFortifyAndClose.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                fortifyAndClose();
            }
        });

        // 初始化蓝牙事件 Handler
        handler = new Handler(msg -> {
            // Messages 1 and 2 come only from onDefalutEvent. Returning false lets the Handler's own
            // handleMessage run too, and this plain Handler does nothing there.
            switch (msg.what) {
                // Unlock report: shows the layout where the button locks, then a toast, then hides
                // the spinner. All of this is skipped while a lock is pending.
                case 1: // 解锁
                    if (!lockPending) {
                        Logger.debug("bluetooth_log", "解锁");
                        showStateView(
                                R.drawable.hold_the_car_selector,
                                R.string.tv_car_off,
                                R.string.tv_car_off_info
                        );
                        showToast(R.string.warn_open_car);
                        hideLoading();
                    }

                    break;
                case 2: // 上锁
                    Logger.debug(TAG, "------MSG_OFF  isCarOpenFlag:" + BluetoothConnectionManager.getInstance().isCarOpenFlag()
                            + "   isLockCar :" + lockPending);

                    // Lock report: redraws as locked only when Bluetooth is disconnected or the
                    // car-open flag is clear. When the car is connected and the flag is set, the
                    // message changes nothing, and lockPending stays as it was.
                    if (!BluetoothConnectionManager.getInstance().isConnected() || !BluetoothConnectionManager.getInstance().isCarOpenFlag()) {
                        Logger.debug("bluetooth_log", "上锁");
                        showToast(R.string.warn_close_car);
                        showPoweredState(
                                R.drawable.unlock_the_car_selector,
                                R.string.tv_car_on,
                                R.string.tv_car_on_info
                        );
                        lockPending = false;
                        hideLoading();
                    }
                    break;

                case MSG_ON_OK: // 解锁成功
                    Logger.debug(TAG, "------MSG_ON_OK  isCarOpenFlag:" + BluetoothConnectionManager.getInstance().isCarOpenFlag()
                            + "   isLockCar :" + lockPending);

                    hideLoading();
                    showStateView(
                            R.drawable.hold_the_car_selector,
                            R.string.tv_car_off,
                            R.string.tv_car_off_info_return
                    );

                    // Clears the persisted car-open flag. The dialog then closes itself two
                    // seconds later through OkGo's delivery handler.
                    BluetoothConnectionManager.getInstance().persistCarOpen(false);
                    OkGo.getInstance().getDelivery().postDelayed(this::dismissAfterUnlock, 2000);
                    break;

                case MSG_OFF_OK: // 上锁成功
                    Logger.debug(TAG, "------MSG_OFF_OK  isCarOpenFlag:" + BluetoothConnectionManager.getInstance().isCarOpenFlag()
                            + "   isLockCar :" + lockPending);

                    hideLoading();
                    showPoweredState(
                            R.drawable.unlock_the_car_selector,
                            R.string.tv_car_on,
                            R.string.tv_car_on_info_return
                    );

                    OkGo.getInstance().getDelivery().postDelayed(this::dismissAfterLock, 2000);
                    break;

                case MSG_UN_CONNECT: // 蓝牙断开
                    Logger.debug(TAG, "------MSG_UN_CONNECT");
                    // The offline layout is chosen 50 ms later, and only if the manager still
                    // reports disconnected with the car-open flag clear.
                    OkGo.getInstance().getDelivery().postDelayed(this::showOfflineHint, 50);
                    break;

                default:
                    break;
            }
            return false;
        });
    }

    private void showOfflineHint() {
        // 蓝牙未连接且 isCarOpenFlag 为 false 时显示离线状态
        if (!BluetoothConnectionManager.getInstance().isConnected() && !BluetoothConnectionManager.getInstance().isCarOpenFlag()) {
            showStateView(
                    R.drawable.open_the_car_selector,
                    R.string.car_offline,
                    R.string.retry_connect_ble
            );
        }

    }

    /**
     * Both dismiss helpers clear lockPending and call the superclass hideLoading directly. This
     * skips the connection check in the overridden hideLoading.
     */
    private void dismissAfterUnlock() {
        lockPending = false;
        hideLoadingDelayed();
        dismiss();
    }

    private void dismissAfterLock() {
        lockPending = false;
        hideLoadingDelayed();
        dismiss();

    }
    /**
     * 上锁/解锁 切换逻辑
     */
    private void toggleLock(boolean wantToLock) {
        // wantToLock is !altStateShown. For example, with the locking layout shown, altStateShown
        // is false, so the press locks.
        if (wantToLock) {
            // 上锁
            lockPending = true;
            startLoading();
            if (CarModelUtil.isDefaultModel0f()) {
                // A successful syncClock posts codes 1001 and 1014. onDefalutEvent maps them to
                // messages 2 and MSG_OFF_OK, which give the same redraw and timed dismiss as a
                // device report. endLoading runs before the result is checked.
                YKRLBleProtocol.getInstance().syncClock(new YKRLBleProtocol.Callback() {
                    @Override
                    public void onCallback(boolean result, MeterStatus status) {
                        endLoading();
                        if (result) {
                            EventBus.getDefault().post(new BluetoothEvent(1001, ""));
                            EventBus.getDefault().post(new BluetoothEvent(1014, ""));
                        } else {
                            showToast(R.string.tv_car_check_fail);
                        }
                    }
                });
                return;
            }
            // Other models send a command text built from the default car serial; for example,
            // serial ABC gives "car_sn=ABC&LockCar=1$". The outcome comes back later as a
            // BluetoothEvent.
            presenter.sendCommandText(
                    "car_sn=" + UserDataUtil.getInstance().getDefaultCarSn()
                            + "&LockCar=1$", true);
        } else {
            // 开锁
            if (CarModelUtil.isDefaultModel0f()) {
                startLoading();
                // Unlock on this model: success posts 1000 and 1013, which become message 1 and
                // MSG_ON_OK. Failure only shows a toast.
                YKRLBleProtocol.getInstance().setMode(new YKRLBleProtocol.Callback() {
                    @Override
                    public void onCallback(boolean result, MeterStatus status) {
                        endLoading();
                        if (result) {
                            EventBus.getDefault().post(new BluetoothEvent(1000, ""));
                            EventBus.getDefault().post(new BluetoothEvent(1013, ""));
                        } else {
                            showToast(R.string.tv_car_check_fail);
                        }
                    }
                });
                return;
            }
            // When the stored remote-lock flag is set, a long toast is shown and unlockCar still
            // runs 3.5 s later through retryUnlock. The flag is not read again on that path.
            if (PrefsUtil.isCarRemoteLocked(getActivity())) {
                Toast.makeText(getActivity(), R.string.car_locked_close_first, Toast.LENGTH_LONG).show();
                OkGo.getInstance().getDelivery().postDelayed(this::retryUnlock, 3500);

            } else {
                unlockCar();
            }
        }
    }

    /**
     * 设防并关闭
     */
    private void fortifyAndClose() {
        // Acts only while the locking layout is shown (altStateShown false); otherwise the press
        // does nothing.
        if (!altStateShown) {
            lockPending = true;
            startLoading();
            if (CarModelUtil.isDefaultModel0f()) {
                // On this model, a successful syncClock is followed by unlockDevice, and only
                // unlockDevice's success posts 1001 and 1014. A failure at either step shows the
                // same toast.
                YKRLBleProtocol.getInstance().syncClock(new YKRLBleProtocol.Callback() {
                    @Override
                    public void onCallback(boolean result, MeterStatus status) {
                        endLoading();
                        if (result) {
                            YKRLBleProtocol.getInstance().unlockDevice(new YKRLBleProtocol.Callback() {
                                @Override
                                public void onCallback(boolean result, MeterStatus status) {
                                    if (result) {
                                        EventBus.getDefault().post(new BluetoothEvent(1001, ""));
                                        EventBus.getDefault().post(new BluetoothEvent(1014, ""));
                                    } else {
                                        showToast(R.string.tv_car_check_fail);
                                    }
                                }
                            });
                        } else {
                            showToast(R.string.tv_car_check_fail);
                        }
                    }
                });
                return;
            }
            presenter.sendCommandText(
                    "car_sn=" + UserDataUtil.getInstance().getDefaultCarSn()
                            + "&LockCar=1$", true);
            // The fortify command goes out one second after the lock command. It is skipped if
            // presenter is null by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null)
                        presenter.sendFortify(true);
                }
            }, 1000);
        }
    }




    /**
     * 解锁车
     */
    private void unlockCar() {
        // If the manager already reports the car open, no command is sent. A toast is shown and
        // message 1 is sent, which redraws only when no lock is pending.
        if (BluetoothConnectionManager.getInstance().isCarOpen()) {
            showToast(R.string.tv_connecting_now);
            handler.sendEmptyMessage(1);
            return;
        }
        lockPending = false;
        startLoading();
        // For model-01 addresses the link is dropped first. 500 ms later, reconnectAndOpen sets
        // the persisted car-open flag and requests Bluetooth permission again. Other models call
        // presenter.openCar directly.
        if (CarModelUtil.isModel01(BluetoothConnectionManager.getInstance().getAddress())) {
            BluetoothConnectionManager.getInstance().disconnect();
            new Handler().postDelayed(() -> {
                reconnectAndOpen();
            }, 500);
        } else {

            presenter.openCar();
        }
    }

    private void reconnectAndOpen() {
        if (presenter != null) {
            BluetoothConnectionManager.getInstance().persistCarOpen(true);
            presenter.requestBluetoothPermission();
        } else {
            // Without a presenter nothing reconnects, so the spinner started in unlockCar is
            // hidden here.
            hideLoading();
        }
    }


    /**
     * This model requests either the Android 12 Bluetooth permissions or the legacy set, chosen by
     * SDK level, and connects only once they are granted. Other models hand the request to the
     * presenter when one is set.
     */
    private void requestPermissionsAndOpen() {
        if (CarModelUtil.isDefaultModel0f()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionUtil.requestBluetoothPermission(activity, new PermissionUtil.OnPermissionGrant() {
                    @Override
                    public void onGranted() {
                        connectBleDevice();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            } else {
                PermissionUtil.requestLegacyBluetoothPermission(activity, new PermissionUtil.OnPermissionGrant() {
                    @Override
                    public void onGranted() {
                        connectBleDevice();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
            return;
        }
        if (presenter != null) {
            presenter.requestBluetoothPermission();
        }

    }

    private void connectBleDevice() {
        YKRLBleProtocol.getInstance().initialize(activity);
        YKRLBleProtocol.getInstance().connect(new YKRLBleProtocol.Callback() {
            @Override
            public void onCallback(boolean result, MeterStatus status) {
                if (result && status != null) {
                    // On a successful connect, the meter's paused state picks 1000 (message 1) or
                    // 1001 (message 2), and 1024 is posted after it. A failure or a null status
                    // posts 1011, which leads to the offline hint.
                    EventBus.getDefault().post(new BluetoothEvent(status.isPaused() ? 1000 : 1001, ""));
                    EventBus.getDefault().post(new BluetoothEvent(1024, ""));
                } else {
                    EventBus.getDefault().post(new BluetoothEvent(1011, ""));

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_colse) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.debug(TAG, "onDismiss");
        super.onDismiss(dialog);
        if (presenter != null) {
            presenter.setShowHint(false);
        }
        // Every dismiss path clears the persisted car-open flag and turns off the presenter hints
        // enabled in onCreate.
        BluetoothConnectionManager.getInstance().persistCarOpen(false);
    }

    @Override
    public void onDestroyView() {
        Logger.debug(TAG, "dialogfragment -- onDestroyView");
        super.onDestroyView();

    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "------onResume");
        // The layout is drawn again on each resume, as well as in onCreateView.
        updateLockView();
    }

    /**
     * This model reads YKRLBleProtocol's connection and MeterStatus: paused gives the locking
     * layout, running gives the unlocking layout, and disconnected gives the offline layout. Other
     * models apply the same rule using the manager's isConnected and isCarOpen.
     */
    private void updateLockView() {
        if (CarModelUtil.isDefaultModel0f()) {
            Log.d("bt", "updateLockView isConnected: " + YKRLBleProtocol.getInstance().checkConnected()
                    + " isPowerOn: " + MeterStatus.getInstance().isPaused());

            if (YKRLBleProtocol.getInstance().checkConnected()) {
                if (MeterStatus.getInstance().isPaused()) {
                    showStateView(
                            R.drawable.hold_the_car_selector,
                            R.string.tv_car_off,
                            R.string.tv_car_off_info);

                } else {
                    showPoweredState(
                            R.drawable.unlock_the_car_selector,
                            R.string.tv_car_on,
                            R.string.tv_car_on_info
                    );
                }
            } else {
                showStateView(R.drawable.open_the_car_selector,
                        R.string.car_offline,
                        R.string.retry_connect_ble
                );
            }
            return;
        }
        if (BluetoothConnectionManager.getInstance().isConnected()) {
            if (BluetoothConnectionManager.getInstance().isCarOpen()) {
                showStateView(R.drawable.hold_the_car_selector,
                        R.string.tv_car_off,
                        R.string.tv_car_off_info);
            } else {
                showPoweredState(R.drawable.unlock_the_car_selector,
                        R.string.tv_car_on,
                        R.string.tv_car_on_info
                );
            }
        } else {
            showStateView(R.drawable.open_the_car_selector,
                    R.string.car_offline,
                    R.string.retry_connect_ble
            );
        }
    }

    @Override
    public void hideLoading() {
        Logger.debug(TAG, "------hideLoading  isCarOpenFlag:" + BluetoothConnectionManager.getInstance().isCarOpenFlag()
                + "   isLockCar :" + lockPending);
        // The spinner is hidden 50 ms later only when the car is disconnected or the car-open flag
        // is clear. For example, connected with the flag set leaves it showing until a dismiss
        // helper hides it.
        if (!BluetoothConnectionManager.getInstance().isConnected() || !BluetoothConnectionManager.getInstance().isCarOpenFlag()) {
            OkGo.getInstance().getDelivery().postDelayed(this::hideLoadingDelayed, 50);
        }
    }

    private void retryUnlock() {
        unlockCar();
    }

    private void hideLoadingDelayed() {
        super.hideLoading();
    }

    /**
     * 车辆开启或离线时的显示，按钮触发上锁
     */
    private void showStateView(int iconRes, int statusRes, int warnRes) {
        // Draws the layout where the main button locks. The fortify button is visible only with
        // the tv_car_off status. A zero or negative resource id clears the text. Exceptions are
        // swallowed, which covers view fields that unbind has already set to null.
        altStateShown = false;
        try {
            if (statusRes == R.string.tv_car_off) {
                mBtnFortifyAndClose.setVisibility(View.VISIBLE);
            } else {
                mBtnFortifyAndClose.setVisibility(View.INVISIBLE);
            }
            mIBtnLock.setBackgroundResource(iconRes);
            if (statusRes > 0) {
                mBtnOk.setText(statusRes);
            } else {
                mBtnOk.setText("");
            }
            if (warnRes > 0) {
                mTvInfo.setText(warnRes);
            } else {
                mTvInfo.setText("");
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * 车辆上锁时的显示，按钮触发开锁
     */
    private void showPoweredState(int iconRes, int statusRes, int infoRes) {
        // Draws the layout where the main button unlocks, with the fortify button hidden. As in
        // showStateView, failures are swallowed.
        altStateShown = true;
        try {
            mBtnFortifyAndClose.setVisibility(View.INVISIBLE);
            mIBtnLock.setBackgroundResource(iconRes);
            mBtnOk.setText(statusRes);
            mTvInfo.setText(infoRes);
        } catch (Exception ignored) {

        }

    }

    /**
     * Set this before onCreate, so the hint flag is turned on there, and before any button press,
     * because the lock paths call presenter without a null check.
     */
    public void setBluetoothPresenter(BluetoothPresenter presenter) {
        this.presenter = presenter;
    }

    public void setCarInfoPresenter(CarInfoDetailPresenter presenter) {
        this.carInfoPresenter = presenter;
    }

    /**
     * Translates BluetoothEvent codes into Handler messages, so each redraw goes through the
     * Handler created in setupViews. Codes not listed below are ignored.
     */
    @Subscribe
    public void onDefalutEvent(BluetoothEvent event) {
        Logger.debug(TAG, "onDefaultEvent:" + event.getCode() + "  " + event.getMessage());
        switch (event.getCode()) {
            case 1000:
            case 1006:
                handler.sendEmptyMessage(1);
                break;
            case 1001:
            case 1005:
                handler.sendEmptyMessage(2);
                break;
            case 1002:
                handler.sendEmptyMessage(2);
                break;

            case 1013:
                handler.sendEmptyMessage(MSG_ON_OK);
                break;
            case 1014:
                handler.sendEmptyMessage(MSG_OFF_OK);

                break;
            case 1003:
            case 1011:
                handler.sendEmptyMessage(MSG_UN_CONNECT);
                break;
            case 1004:
                // Code 1004 carries text that is checked for markers in order, and only the first
                // match acts.
                String data = event.getMessage();
                if (data.contains("NetResetMc20")) {
                    presenter.showSimNetDialog(getChildFragmentManager());
                } else if (data.contains("Fortify=Ok")) {
                    showToast(R.string.fortify_ok);
                } else if (data.contains("Fortify=Fail")) {
                    showToast(R.string.fortify_fail);
                }
                break;
            case 1010:
                hideLoading();
                break;
            case 1022:
                // Uses the activity captured in onCreate to resolve the loading text.
                showLoading(activity.getResources().getString(R.string.car_opening));
                break;
            case 1023:
                hideLoading();
                showToast(activity.getResources().getString(R.string.car_auth_fail));
                break;
        }
    }

}
