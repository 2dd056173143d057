/*
 * Shows one vehicle's details and runs its owner and share actions: remote lock, unbinding,
 * cancelling a shared authorization, renaming, and opening the version, share and Bluetooth test
 * screens. onCreate attaches five presenters to this activity, reads car and Bluetooth identifiers
 * from the launch intent and asks for the car details. The presenters answer through the view
 * callbacks below, and onGetInfoSuccess fills the screen through updateCarInfoViews. One
 * verification dialog serves two flows chosen by msgCodeMode, remote lock when false and unbind
 * when true, and its fingerprint button ends in onAuthenticationSucceeded or
 * onAuthenticationFailed. For 0e cars, unbinding or cancelling an authorization needs a live
 * Bluetooth link and sends unpair and near-unlock commands before the server request, while
 * version events patch the stored model and set needRefresh so onResume redraws it.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.bluetooth.BluetoothConnectionManager;

import butterknife.BindView;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.CarColorModel;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestLBlueInfoActivity;
import com.brimetor.ecooter.ui.activity.factorytest.TestPlusBlueInfoActivity;
import com.brimetor.ecooter.ui.view.login.IGetVerificationCodeView;
import com.brimetor.ecooter.ui.view.my.IAuthenticationView;
import com.brimetor.ecooter.ui.view.my.IBluetoochView;
import com.brimetor.ecooter.ui.view.my.ICarInfoDetailView;
import com.brimetor.ecooter.ui.view.my.IRemotLockView;
import com.brimetor.ecooter.ui.widget.CenterDialog;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.okgo.OkGo;

import app.databinding.ActivityCarInfoBinding;

import event.BluetoothEvent;
import event.MessageEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter2.AuthPresenter;
import app.presenter2.BluetoothPresenter;
import app.presenter2.CarInfoDetailPresenter;
import app.presenter2.RemoteLockPresenter;

import utils.KeyboardUtil;
import app.util.Logger;
import app.util.StringUtils;

import app.presenter.GetVerificationCodePresenter;

/**
 * Acts as the view for five presenters at once, so callbacks such as onSuccess, onFail,
 * onGetInfoSuccess and onUnBindSuccess arrive from different presenters but share the fields
 * below.
 */
public class CarInfoDetailActivity extends BaseActivity implements ICarInfoDetailView, IRemotLockView,
        IGetVerificationCodeView, IAuthenticationView, IBluetoochView {

    /**
     * Loads car details, renames, unbinds and cancels authorizations; attached in onCreate and
     * detached and nulled in onDestroy.
     */
    @Inject
    public CarInfoDetailPresenter carInfoPresenter;

    /**
     * Sends the remote lock on or off request, either from the code dialog or after fingerprint
     * success.
     */
    @Inject
    public RemoteLockPresenter remoteLockPresenter;

    @Inject
    public GetVerificationCodePresenter verCodePresenter;

    /**
     * Reports whether fingerprint can be used and runs it; the result comes back through
     * onAuthenticationSucceeded or onAuthenticationFailed.
     */
    @Inject
    public AuthPresenter authPresenter;

    /**
     * Sends the unpair and near-unlock commands issued before unbinding a 0e car or cancelling its
     * authorization.
     */
    @Inject
    public BluetoothPresenter bluetoothPresenter;

    /**
     * Set in useCustomLayout and given the loaded model in updateCarInfoViews.
     */
    public ActivityCarInfoBinding binding;

    @BindView(R.id.tv_car_fmno)
    public TextView mTvFrameNO;

    @BindView(R.id.tv_car_no)
    public TextView mTvEngineNO;

    @BindView(R.id.v_car_type_right)
    public View mVCarTypeRight;

    @BindView(R.id.v_car_type)
    public RelativeLayout mVCarType;

    @BindView(R.id.tv_new)
    public TextView mTvNew;

    @BindView(R.id.tv_car_control_version)
    public TextView mTvCarControlVersion;

    /**
     * Remote lock switch; its change listener is installed only after the first successful load,
     * and the cancel, failure and fingerprint-failure paths set it to !remoteLockOn.
     */
    @BindView(R.id.slb_block)
    public SlipButton mSlBLock;

    @BindView(R.id.edt_car_name)
    public EditText mEdtCarName;

    @BindView(R.id.v_car_version_left)
    public View mVCarVersionL;

    @BindView(R.id.rl_car_version)
    public View mVCarVersion;

    @BindView(R.id.rl_car_share)
    public View mRvCarShare;

    @BindView(R.id.rl_Dashboard_version)
    public View mRvDashboardVersion;

    @BindView(R.id.v_car_sn)
    public RelativeLayout mVCarSn;

    @BindView(R.id.tv_car_sn)
    public TextView mTvCarSN;

    @BindView(R.id.tv_Dashboard_new)
    public TextView mTvDashNew;

    @BindView(R.id.v_copy_sn)
    public View mVCopySN;

    //是否是远程锁打开
    public boolean remoteLockOn;

    //验证码对话框是否用于解绑车辆
    public boolean msgCodeMode;

    /**
     * Server ids from the launch intent; carId goes to every presenter request and child screen,
     * carPassiveId only to authorization cancel and the share screens.
     */
    public String carId;
    public String carPassiveId;
    /**
     * Value "1" marks a car shared to this user: the share action and row are hidden and the
     * unbind button cancels the authorization instead.
     */
    public String carIsEffective;

    /**
     * Name the rename check compares against; it starts empty, is seeded once from the loaded
     * model and is kept non-null so saveCarNameOrExit can call equals on it.
     */
    public String carName = "";
    /**
     * Bluetooth name, password and MAC from the launch intent, forwarded to the test and version
     * screens and to the application's target Bluetooth info.
     */
    public String carBlueName;
    public String carBluePwd;
    public String carBlueMac;
    /**
     * Unmasked SN of the loaded car, used by the copy button and the share list screen.
     */
    public String carSn;

    /**
     * Latest details, from the load, from the edit screen result, or patched by version events;
     * null until the first load, so callers check it.
     */
    public CarInfoDetail carModel;

    /**
     * Dialog from showMsgCodeDialog; set to null on dismiss, cancel or fingerprint choice so
     * onSuccess and onUnBindSuccess only dismiss one that is still open.
     */
    public CenterDialog loadingDialog;

    //是否需要重新刷新底层版本
    public boolean needRefresh = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_carinfo_detail;
    }

    /**
     * Inflates the layout through data binding so binding exists before updateCarInfoViews runs;
     * returns true once the content view is set here.
     */
    @Override
    public boolean useCustomLayout(int layoutResId) {
        binding = DataBindingUtil.setContentView(this, layoutResId);
        return true;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are attached before the load request below so its answer has a view to reach.
        carInfoPresenter.attachView(this);
        remoteLockPresenter.attachView(this);
        verCodePresenter.attachView(this);
        authPresenter.attachView(this);
        bluetoothPresenter.attachView(this);

        initViews();

        // The intent must carry extras: getExtras returns null when it has none, and each read
        // here would then throw.
        Intent intent = getIntent();
        carId = intent.getExtras().getString("CAR_ID_KEY");
        carPassiveId = intent.getExtras().getString("CAR_PASSIVE_ID");
        carIsEffective = intent.getExtras().getString("CAR_IS_EFFECTIVE");
        carBlueName = intent.getExtras().getString("car_blue_name_key");
        carBlueMac = intent.getExtras().getString("car_blue_mac_key");
        carBluePwd = intent.getExtras().getString("car_blue_pwd_key");

        // The answer arrives in onGetInfoSuccess or onGetCarInfoFail.
        carInfoPresenter.loadCarInfo(carId);

        // Shared cars ("1") hide the title-bar share action and the share row; any other value
        // shows both.
        if ("1".equals(carIsEffective)) {
            getRightTextView().setVisibility(View.GONE);
            mRvCarShare.setVisibility(View.GONE);
        } else {
            getRightTextView().setVisibility(View.VISIBLE);
            mRvCarShare.setVisibility(View.VISIBLE);
        }
    }

    public final void initViews() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 101 matches startCarInfoEdit; the edited model replaces the current one and
        // is redrawn, while a cancelled edit leaves it untouched.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            carModel = (CarInfoDetail) data.getSerializableExtra("CAR_MODEL_KEY");
            updateCarInfoViews(carModel);
        }
    }

    /**
     * Dismiss listener of the code dialog, so a dialog closed by any path is not kept referenced.
     */
    private void onLoadingDialogDismiss(DialogInterface dialog) {
        loadingDialog = null;
    }

    @Override
    public void onGetInfoSuccess(CarInfoDetail carInfo) {
        // A fresh load replaces any version patches from events, so the pending redraw is no
        // longer needed.
        needRefresh = false;
        if (carInfo == null) {
            return;
        }

        carModel = carInfo;
        updateCarInfoViews(carInfo);

        // The switch and the stored preference both mirror the server's remote lock state.
        mSlBLock.setCheck(carInfo.isRemoteLock());

        PrefsUtil.setCarRemoteLocked(this, carInfo.isRemoteLock());

        // Only the first load seeds carName, so a reload does not overwrite the name the rename
        // check uses.
        if (TextUtils.isEmpty(carName)) {
            carName = carInfo.getCarSimpleName();
            if (TextUtils.isEmpty(carName)) {
                carName = "";
            }
        }

        // Each toggle stores the requested state and opens the code dialog in remote lock mode;
        // for example switching on sets remoteLockOn true, and a commit then sends lock value 1.
        mSlBLock.setOnChangedListener(check -> {
            remoteLockOn = check;
            msgCodeMode = false;
            showMsgCodeDialog();
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is set by onChangeEvent and cleared only by the next load, so every resume
        // until then redraws from the patched model.
        if (needRefresh) {
            updateCarInfoViews(carModel);
        }
    }

    /**
     * Called on load, on the edit result and on resume, so each call sets visibilities and
     * listeners again from the given model; a null model changes nothing.
     */
    public final void updateCarInfoViews(final CarInfoDetail carModel) {
        if (carModel == null) {
            return;
        }
        binding.setCarInfo(carModel);

        // With the hide preference on, the SN passes through StringUtils.maskEnd with 2 and the
        // frame and engine numbers with 5; otherwise all three show as stored.
        if (PrefsUtil.isCarInfoHidden(this)) {
            mTvCarSN.setText(StringUtils.maskEnd(carModel.getCar_sn(), 2));
            mTvFrameNO.setText(StringUtils.maskEnd(carModel.getFrameNO(), 5));
            mTvEngineNO.setText(StringUtils.maskEnd(carModel.getEngineNO(), 5));
        } else {
            mTvCarSN.setText(carModel.getCar_sn());
            mTvFrameNO.setText(carModel.getFrameNO());
            mTvEngineNO.setText(carModel.getEngineNO());
        }

        // carSn always holds the unmasked SN, so copying gives the full value even while the
        // screen shows the masked one.
        carSn = carModel.getCar_sn();
        // The badge shows when any of the car, ARM or MCU versions has an update.
        if (carModel.hasNewArmVersion() || carModel.hasNewCarVersion() || carModel.hasNewMcuVersion()) {
            mTvNew.setVisibility(View.VISIBLE);
        } else {
            mTvNew.setVisibility(View.GONE);
        }

        // 08 and 05 cars use the alternate version row instead of the standard one.
        if (CarModelUtil.isModel08(carModel.getCar_sn()) || CarModelUtil.isModel05(carModel.getCar_sn())) {
            mVCarVersionL.setVisibility(View.VISIBLE);
            mVCarVersion.setVisibility(View.GONE);
        }


        // Only 08 and 05 cars get the type arrow and a click that opens the edit screen.
        if (CarModelUtil.isModel08(carModel.getCar_sn()) || CarModelUtil.isModel05(carModel.getCar_sn())) {
            mVCarTypeRight.setVisibility(View.VISIBLE);
            mVCarType.setOnClickListener(this::onCarTypeClick);
        }

        // A1 cars hide the arrow on each version row and on the dashboard row.
        if (CarModelUtil.isModelA1(carModel.getCar_sn())) {
            ((RelativeLayout) findViewById(R.id.v_car_version_right)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.v_carL_version_right)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.v_dashboard_right)).setVisibility(View.GONE);
        }

        if (CarModelUtil.isModelA1(carModel.getCar_sn()) || CarModelUtil.isModelB1(carModel.getCar_sn()))
            mTvCarControlVersion.setText(R.string.str_main_version);


        // The dashboard row exists only for 0b and 0d cars; its badge shows when the clock, floor
        // or controller version has an update.
        if (CarModelUtil.isModel0b(carModel.getCar_sn()) || CarModelUtil.isModel0d(carModel.getCar_sn())) {
            mRvDashboardVersion.setVisibility(View.VISIBLE);
            if (carModel.hasNewIteClockVersion() || carModel.hasNewIteFloorVersion() || carModel.hasNewIteControllerVersion()) {
                mTvDashNew.setVisibility(View.VISIBLE);
            } else {
                mTvDashNew.setVisibility(View.GONE);
            }
        } else {
            mRvDashboardVersion.setVisibility(View.GONE);
        }


        // A new detector is built on each redraw and captures the model passed in, so a double-tap
        // uses the details from the latest call.
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Intent intent = null;
                // 08, 05, 04 and special models open the L test screen; other models open the Plus
                // test screen only when isNewVersion("V7.0", ARM version) holds, and otherwise
                // nothing opens.
                if (CarModelUtil.isModel08(carModel.getCar_sn()) || CarModelUtil.isModel05(carModel.getCar_sn())
                        || CarModelUtil.isAnySpecialModel(carModel.getCar_sn())
                        || CarModelUtil.isModel04(carModel.getCar_sn())) {
                    intent = new Intent(CarInfoDetailActivity.this, TestLBlueInfoActivity.class);//L蓝牙信息
                } else {
                    if (carModel.isNewVersion("V7.0",carModel.getArmVersion())){
                        intent = new Intent(CarInfoDetailActivity.this, TestPlusBlueInfoActivity.class);//Plus蓝牙信息
                    }
                }

                if (intent != null) {
                    intent.putExtra("car_blue_sn_key", carModel.getCar_sn());
                    intent.putExtra("car_blue_name_key", carBlueName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("car_blue_mac_key", carBlueMac);
                    intent.putExtra("is_generate_key", true);
                    intent.putExtra("car_blue_pwd_key", carBluePwd);

                    // Before the test screen starts, a connection to another device is closed and
                    // the application's target Bluetooth info is set to this car; onDestroy clears
                    // it again.
                    BluetoothConnectionManager.getInstance().closeIfAddressChanged(carBlueName);
                    EApplication.getInstance2().setTargetBlueInfo(carBlueName, carBlueMac, carBluePwd);
                    startActivity(intent);
                }

                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }

        });

        // Default 0f builds hide every version row and arrow and never attach the double-tap; this
        // check does not read the model.
        if (CarModelUtil.isDefaultModel0f()) {
            mVCarVersion.setVisibility(View.GONE);
            mVCarVersionL.setVisibility(View.GONE);
            findViewById(R.id.v_car_version_right).setVisibility(View.GONE);
            findViewById(R.id.v_carL_version_right).setVisibility(View.GONE);
            findViewById(R.id.v_dashboard_right).setVisibility(View.GONE);
        } else {
            // The SN row passes each touch to the detector, so only the gestures it handles act on
            // the row.
            mVCarSn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });
        }

    }

    private void onCarTypeClick(View view) {
        startCarInfoEdit();
    }

    /**
     * The result returns to onActivityResult with request code 101 and the edited model under
     * CAR_MODEL_KEY.
     */
    public final void startCarInfoEdit() {
        Intent intent = new Intent(CarInfoDetailActivity.this, CarInfoEditActivity.class);
        intent.putExtra("CAR_ID_KEY", carId);
        intent.putExtra("CAR_MODEL_KEY", carModel);
        startActivityForResult(intent, 101);
    }

    /**
     * 显示验证对话框，用于设置远程锁定或解绑车辆
     */
    public final void showMsgCodeDialog() {

        // Each call builds a new dialog and replaces the reference; it cannot be closed by tapping
        // outside or by back, so it closes through cancel, the fingerprint button or a success
        // callback.
        loadingDialog = CenterDialog.newInstance(getSupportFragmentManager());
        loadingDialog.setLayoutRes(R.layout.dialog_custom_authen);
        loadingDialog.setCancelOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setViewListener(new CenterDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                try {
                    View vMsgPhone = view.findViewById(R.id.include_msg_phone);

                    // Unbind mode hides the phone section; remote lock mode shows it.
                    if (msgCodeMode) {
                        vMsgPhone.setVisibility(View.GONE);
                    } else {
                        vMsgPhone.setVisibility(View.VISIBLE);
                    }

                    final EditText editText = (EditText) view.findViewById(R.id.edt_pass_code);
                    view.findViewById(R.id.btn_commit).setOnClickListener(v -> {
                        // Commit sends the typed code with flag false: unbind goes through
                        // unbindCarWithBle, remote lock sends 1 to lock and 2 to unlock, and no
                        // lock request is sent before the car loads.
                        if (msgCodeMode) {
                            unbindCarWithBle(editText.getText().toString(), false);
                        } else {
                            if (carModel != null) {
                                remoteLockPresenter.sendRemoteLock(carModel.getCar_id(), remoteLockOn ? 1 : 2,
                                        editText.getText().toString(), false);
                            }
                        }
                    });
                    view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                        loadingDialog.dismiss();
                        // Cancel closes the dialog and also schedules KeyboardUtil.hideSoftInput on
                        // this activity 800 ms later on OkGo's delivery handler.
                        OkGo.getInstance().getDelivery().postDelayed(
                                () -> KeyboardUtil.hideSoftInput(CarInfoDetailActivity.this), 800);
                        // In remote lock mode cancel puts the switch back; remoteLockOn holds the
                        // requested state, so !remoteLockOn is the state before the toggle, e.g. a
                        // cancelled switch-on returns it to off.
                        if (!msgCodeMode) {
                            mSlBLock.setCheck(!remoteLockOn);//反弹
                        }
                        loadingDialog = null;
                    });

                    // The fingerprint button shows only when the presenter reports authentication
                    // is possible.
                    boolean authEnabled = authPresenter.canAuthenticate();
                    view.findViewById(R.id.btn_use_fp).setVisibility(authEnabled ? View.VISIBLE : View.GONE);

                    view.findViewById(R.id.btn_use_fp).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before authentication starts; the request itself
                            // is sent later from onAuthenticationSucceeded with an empty code and
                            // flag true.
                            loadingDialog.dismiss();
                            loadingDialog = null;
                            authPresenter.authenticate(CarInfoDetailActivity.this);
                        }
                    });
                } catch (Exception e) {
                    // An error while wiring the dialog views is only printed, and the dialog still
                    // shows without the handlers that were not set.
                    e.printStackTrace();
                }
            }
        })
                .setDismissListener(dialog -> onLoadingDialogDismiss(dialog))
        ;

        loadingDialog.showDialog();
    }

    /**
     * Confirm dialog for cancelling a shared authorization.
     */
    public final void showDeleteAuthorizationDialog() {
        showTwoButtonDialog(getString(R.string.str_share_car_cancle_tip), "",
                getString(android.R.string.cancel), getString(android.R.string.ok), null, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        // For a connected 0e car the device is unpaired and near-unlock set to "3"
                        // first, and unbindPending false makes sendUnbindRequest cancel the
                        // authorization rather than unbind; other models cancel on the server
                        // directly.
                        if (carModel != null && CarModelUtil.isModel0e(carModel.getCar_sn())) {
                            if (BluetoothConnectionManager.getInstance().isConnected()) {

                                Logger.debug("bluetooth_log", "deleteAuthorizationDirectly setNearUnlockFor0EAlarm###");
                                unbindPending = false;
                                bluetoothPresenter.unpairDefaultDevice();
                                bluetoothPresenter.setNearUnlock("3");
                                sendUnbindRequest();
                            } else {
                                Logger.debug("bluetooth_log", "deleteAuthorizationDirectly ble not connected!!!");
                                showToastResId(R.string.str_blue_missing);
                            }

                        } else {
                            carInfoPresenter.cancelCarAuthorization(carId, carPassiveId);
                        }
                    }
                });
    }

    /**
     * Entry from the unbind button for shared cars; a 0e car without a Bluetooth link gets a
     * notice instead of the confirm dialog.
     */
    public final void showDeleteBox() {
        if (carModel != null && CarModelUtil.isModel0e(carModel.getCar_sn())) {
            if (BluetoothConnectionManager.getInstance().isConnected()) {
                Logger.debug("bluetooth_log", "showDeleteBox deleteAuthorizationDirectly");
                showDeleteAuthorizationDialog();
            } else {
                Logger.debug("bluetooth_log", "showDeleteBox ble not connected!!!");
                showConfirmDialog(getString(R.string.str_blue_missing), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
            }
        } else {
            showDeleteAuthorizationDialog();
        }
    }

    /**
     * Entry from the unbind button for owned cars; opens the code dialog in unbind mode, and a 0e
     * car needs a Bluetooth link first.
     */
    public final void showUnbindMessageBox() {
        if (carModel != null && CarModelUtil.isModel0e(carModel.getCar_sn())) {

            if (BluetoothConnectionManager.getInstance().isConnected()) {
                Logger.debug("bluetooth_log", "showUnbindMessageBox showMsgCodeDialog");
                msgCodeMode = true;
                showMsgCodeDialog();
            } else {
                Logger.debug("bluetooth_log", "showUnbindMessageBox ble not connected!!!");
                showConfirmDialog(getString(R.string.str_blue_missing), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
            }
        } else {
            msgCodeMode = true;
            showMsgCodeDialog();
        }
    }

    @Override
    public void onSuccess() {
        // Remote lock success closes the code dialog if it is still open; the switch keeps the
        // requested state.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        showToastResId(R.string.settings_success);
    }

    @Override
    public void onUpdateCarNameSuccess() {
        showToastResId(R.string.str_modify_car_model_success);
        // Uses super.onBackPressed because this class's onBackPressed calls saveCarNameOrExit,
        // which would send the rename again.
        super.onBackPressed();
    }

    @Override
    public void onUpdateCarNameFail(String errCode, String errMsg) {
        handleApiError(errCode, errMsg);
        // A failed rename also leaves the screen, after the error is handled.
        super.onBackPressed();
    }

    @Override
    public void onUnBindSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The same answer ends an unbind and, for a car shared to this user, a cancelled authorization.
        showToastResId("1".equals(carIsEffective) ? R.string.str_cancel_car_sharing_success : R.string.str_mycar_unbind_success);
        // Posts event code 7004 with an empty message before closing, for subscribers elsewhere.
        EventBus.getDefault().post(new MessageEvent(7004, ""));
        finish();
    }

    @Override
    public void onUnBindFail(String errCode, String errMsg) {
        // Only for owned cars whose failure message is "3": the code dialog closes and a prompt
        // offers the share list; every other failure goes to handleApiError.
        if (!"1".equals(carIsEffective) && "3".equals(errMsg)) {//解绑失败时提示并进入共享列表
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            showTwoButtonDialog(null, getString(R.string.str_alert_tip_msg1), getString(android.R.string.cancel), getString(android.R.string.ok), null, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    startCarShareList();
                }
            });
        } else {
            handleApiError(errCode, errMsg);
        }
    }

    /**
     * 车辆名称未变时直接返回，否则修改车辆名称
     */
    public void saveCarNameOrExit() {

        String editTxt = mEdtCarName.getText().toString();

        // An unchanged field leaves through the base back handling; a changed one waits for
        // onUpdateCarNameSuccess or onUpdateCarNameFail, and both of those leave too.
        if (carName.equals(editTxt)) {
            super.onBackPressed();
        } else {
            carInfoPresenter.updateCarName(editTxt, carId);
        }
    }

    /**
     * Passes the model and the Bluetooth details to the version screen; does nothing before the
     * car loads.
     */
    public final void startCarVersionInfo() {
        if (carModel == null) {
            return;
        }

        Intent intent = new Intent(CarInfoDetailActivity.this, CarVersionInfoActivity.class);
        intent.putExtra("CAR_MODEL_KEY", carModel);
        intent.putExtra("car_blue_name_key", carBlueName);
        intent.putExtra("car_blue_pwd_key", carBluePwd);
        if (carModel != null)
            intent.putExtra("car_blue_sn_key", carModel.getCar_sn());
        intent.putExtra("car_blue_mac_key", carBlueMac);
        startActivity(intent);
    }

    /**
     * Same hand-off as startCarVersionInfo, to the dashboard version screen.
     */
    public final void startDashboardVersionInfo() {
        if (carModel == null) {
            return;
        }

        Intent intent = new Intent(CarInfoDetailActivity.this, DashboardVersionInfo2Activity.class);
        intent.putExtra("CAR_MODEL_KEY", carModel);
        intent.putExtra("car_blue_name_key", carBlueName);
        intent.putExtra("car_blue_pwd_key", carBluePwd);
        if (carModel != null)
            intent.putExtra("car_blue_sn_key", carModel.getCar_sn());
        intent.putExtra("car_blue_mac_key", carBlueMac);
        startActivity(intent);
    }

    /**
     * Opens a new share with an empty user and rights "1,1,1".
     */
    public final void startCarShare() {
        Intent intent = new Intent(CarInfoDetailActivity.this, CarShareActivity.class);
        intent.putExtra("CAR_ID_KEY", carId);
        intent.putExtra("KEY_SHARE_USER", "");
        intent.putExtra("KEY_RIGHTS", "1,1,1");
        intent.putExtra("CAR_PASSIVE_ID", carPassiveId);
        intent.putExtra("CAR_IS_EFFECTIVE", carIsEffective);
        startActivity(intent);
    }

    /**
     * Passes carSn from the last redraw, which is null before the car loads.
     */
    public final void startCarShareList() {
        Intent intent = new Intent(CarInfoDetailActivity.this, CarShareListActivity.class);
        intent.putExtra("CAR_ID_KEY", carId);
        intent.putExtra("CAR_BLUE_SN_KEY", carSn);
        intent.putExtra("CAR_PASSIVE_ID", carPassiveId);
        intent.putExtra("CAR_IS_EFFECTIVE", carIsEffective);
        startActivity(intent);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        startCarShare();
    }

    @Override
    public void onFail(String errCode, String errMsg) {
        handleApiError(errCode, errMsg);
        mSlBLock.setCheck(!remoteLockOn);
    }

    @Override
    public void onLeftClick() {
        saveCarNameOrExit();
    }

    @Override
    public void onBackPressed() {
        saveCarNameOrExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EApplication.getInstance2().clearTargetBlueInfo();

        carInfoPresenter.detachView();
        carInfoPresenter = null;
        remoteLockPresenter.detachView();
        remoteLockPresenter = null;
        verCodePresenter.detachView();
        verCodePresenter = null;
        authPresenter.detachView();
        authPresenter = null;
        bluetoothPresenter.detachView();
        bluetoothPresenter = null;
    }

    @Override
    public void onGetSuccess() {
    }

    @Override
    public void onGetFaile(String msg) {
        showToast(msg);
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }

    /**
     * Shared by both Bluetooth callbacks; the type is not used.
     */
    public void showMessage(String msg, int type) {
        showToast(msg);
    }

    @Override
    public void onGetColorSuccess(List<CarColorModel> data) {
        //do nothing
    }

    @Override
    public void onGetCarInfoFail(String errCode, String errMsg) {
        handleApiError(errCode, errMsg);
    }

    @Override
    public void onAuthenticationSucceeded() {
        if (msgCodeMode) {
            unbindCarWithBle("", true);
        } else {
            if (carModel != null) {
                // A failed fingerprint attempt before this one may have set the switch back.
                mSlBLock.setCheck(remoteLockOn);
                remoteLockPresenter.sendRemoteLock(carModel.getCar_id(), remoteLockOn ? 1 : 2, "", true);
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Toast.makeText(this, getResources().getString(R.string.fp_not_config), Toast.LENGTH_SHORT).show();
        if (!msgCodeMode) {
            mSlBLock.setCheck(!remoteLockOn);//反弹
        }
    }

    @Override
    public void onSetSuccess(String msg, int type) {
        showToast(msg);
    }

    @Override
    public void onSetFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onBluetoothSuccess(String msg) {
        showMessage(msg, 0);
    }

    @Override
    public void onBluetoothFail(String msg, int type) {
        showMessage(msg, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefalutEvent(BluetoothEvent event) {
        super.onDefaultEvent(event);

        String method = event.getMessage();
        Logger.debug("bluetooth_log", "###onDefalutEvent:" + event.getCode() + "  " + event.getMessage());

        switch (event.getCode()) {
            case 1004:
                method.contains("nearUnlock=OK");
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void onChangeEvent(MessageEvent event) {
        Logger.debug("BaseActivity", "onChangeEvent" + event.getCode());

        switch (event.getCode()) {
            // 7001, 7002 and 7003 report car, ARM and MCU updates by copying each new version into
            // the current version field.
            case 7001:
                if (carModel != null) {
                    carModel.setCarVersion(carModel.getCarNewVersion());
                }
                needRefresh = true;
                break;
            case 7002:
                if (carModel != null) {
                    carModel.setArmVersion(carModel.getArmNewVersion());
                }
                needRefresh = true;
                break;
            case 7003:
                if (carModel != null) {
                    carModel.setMcuVersion(carModel.getMcuNewVersion());
                }
                needRefresh = true;
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_car_version:
                startCarVersionInfo();
                break;
            case R.id.rl_Dashboard_version://仪表控制器版本
                startDashboardVersionInfo();
                break;
            case R.id.rl_car_share:
                startCarShareList();
                break;
            case R.id.v_copy_sn:
                copyToClipboard(this, carSn);
                showToastResId(R.string.copy_sn_success);
                break;
            case R.id.bt_unbind_car:
                if ("1".equals(carIsEffective)) {
                    showDeleteBox();
                } else {
                    showUnbindMessageBox();
                }
                break;
            default:
                break;
        }
    }

    public void copyToClipboard(Context paramContext, String paramString) {
        // Places the text on the clipboard under the label "sn copy".
        ClipboardManager localClipboardManager = (ClipboardManager) paramContext.getSystemService(CLIPBOARD_SERVICE);
        localClipboardManager.setPrimaryClip(ClipData.newPlainText("sn copy", paramString));
    }

    /**
     * State kept between unbindCarWithBle and sendUnbindRequest: which server call to make, plus
     * the code and flag to send.
     */
    public boolean unbindPending = false;
    public String pendingUnbindCode = "";
    public boolean pendingUnbindFlag = false;

    /**
     * 0e车型需蓝牙已连接，先发送蓝牙指令再解绑；其它车型直接解绑
     *
     * @param code
     * @param flag
     */
    public final void unbindCarWithBle(String code, boolean flag) {
        // Code and flag are stored first so sendUnbindRequest can reuse them; fingerprint passes
        // an empty code with flag true.
        pendingUnbindCode = code;
        pendingUnbindFlag = flag;
        Logger.debug("bluetooth_log", "sendBleCmdAndUnbindCar: " + carModel);

        if (carModel != null && CarModelUtil.isModel0e(carModel.getCar_sn())) {

            if (BluetoothConnectionManager.getInstance().isConnected()) {
                Logger.debug("bluetooth_log", "sendBleCmdAndUnbindCar ble is connected");
                if (bluetoothPresenter != null) {
                    Logger.debug("bluetooth_log", "sendBleCmdAndUnbindCar setNearUnlockFor0EAlarm###");

                    // Marks an unbind, not an authorization cancel, then issues unpair and
                    // near-unlock "3" before the server request, one after another.
                    unbindPending = true;
                    bluetoothPresenter.unpairDefaultDevice();

                    bluetoothPresenter.setNearUnlock("3");
                    sendUnbindRequest();
                } else {
                    Logger.debug("bluetooth_log", "sendBleCmdAndUnbindCar mBluetoochPresenter is null");
                }
            } else {
                Logger.debug("bluetooth_log", "sendBleCmdAndUnbindCar ble not connected!!!");
                showToastResId(R.string.str_blue_missing);
            }
        } else {
            Logger.debug("bluetooth_log", "sendBleCmdAndUnbindCar unBindCar directly..");
            // Other models skip Bluetooth and unbind on the server with the given code and flag.
            carInfoPresenter.unbindCar(carId, code, flag);
        }
    }


    public final void sendUnbindRequest() {
        // unbindPending true unbinds with the stored code and flag; false cancels the shared
        // authorization for carId and carPassiveId.
        if (unbindPending) {
            Logger.debug("bluetooth_log", "onDefalutEvent unBindCar###");
            carInfoPresenter.unbindCar(carId, pendingUnbindCode, pendingUnbindFlag);
        } else {
            Logger.debug("bluetooth_log", "onDefalutEvent deleteAuthorization###");
            carInfoPresenter.cancelCarAuthorization(carId, carPassiveId);
        }
    }

}
