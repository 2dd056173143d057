/*
 * Shares a car with another user, or edits or revokes an existing share. onCreate reads the car,
 * user and passive ids, the share target, a rights string and mode flags from the intent extras.
 * The share button builds a three-flag authority code from the switches, then either edits the
 * existing share or shares with the typed phone or email. The right title action, shown only when
 * the intent asks for it, confirms and deletes the share. Delete and edit successes post
 * MessageEvent 7007; a new share shows a dialog and closes after three seconds.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.util.Logger;
import app.util.ToastUtil;

import butterknife.BindView;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.view.my.ICarShareView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;

import event.MessageEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import app.presenter2.CarShareManagePresenter;

/**
 * 车辆分享
 */
public class CarShareActivity extends BaseActivity implements ICarShareView {
    @BindView(R.id.edit_share_user)
    public EditText mEtShareUser;
    @BindView(R.id.share_bluetooth_permission)
    public SlipButton mSblBluetoothPer;
    @BindView(R.id.share_gps_permission)
    public SlipButton mSblGpsPer;
    @BindView(R.id.share_xc_permission)
    public SlipButton mSblXcPer;

    /**
     * Taken from KEY_IS_EDIT; true edits the existing share instead of creating one.
     */
    public boolean isEdit;
    public String carId;
    public String userId;
    public String passiveId;
    /**
     * "1" makes deleteAuthorization use type 1; any other value, including null, uses type 2.
     */
    public String isEffective;
    @Inject
    public CarShareManagePresenter sharePresenter;

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_share;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.button_share:
                // Bluetooth, GPS and XC flags are joined with commas; for example on, off, on
                // gives "1,0,1". onCreate parses the same format back into the switches.
                String authorityCode = (mSblBluetoothPer.getCheck() ? 1 : 0)
                        + "," + (mSblGpsPer.getCheck() ? 1 : 0)
                        + "," + (mSblXcPer.getCheck() ? 1 : 0);
                if (isEdit) {
                    // In edit mode the typed user field is ignored, and the share is identified by
                    // the user, car and passive ids.
                    sharePresenter.editAuthorization(3, userId, carId, passiveId, authorityCode);
                } else {
                    // The text is trimmed, so input made only of spaces counts as empty and shows
                    // the hint toast.
                    String userPhoneOrEmail = mEtShareUser.getText().toString().trim();
                    if (TextUtils.isEmpty(userPhoneOrEmail)) {
                        ToastUtil.showToastText(this, getResources().getString(R.string.hint_share_car_user));
                        return;
                    }
                    sharePresenter.shareCar(carId, userPhoneOrEmail, authorityCode);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra read below goes through getExtras(), so the intent must carry a bundle.
        sharePresenter.attachView(this);
        Intent intent = getIntent();
        carId = intent.getExtras().getString("CAR_ID_KEY");
        userId = intent.getExtras().getString("CAR_USER_ID");
        passiveId = intent.getExtras().getString("CAR_PASSIVE_ID");
        Logger.debug("CarShareActivity", "CarShareActivity mCarId: " + carId + " mUserId: " + userId + " mPassiveId: " + passiveId);
        mEtShareUser.setText(intent.getExtras().getString("KEY_SHARE_USER"));
        String authorityCode = intent.getExtras().getString("KEY_RIGHTS");
        if (authorityCode != null) {
            String[] codeArray = authorityCode.split(",");
            // The switches are set only when there are exactly three parts; "1" turns a switch on
            // and any other text turns it off.
            if (codeArray.length == 3) {
                mSblBluetoothPer.setCheck("1".equals(codeArray[0]));
                mSblGpsPer.setCheck("1".equals(codeArray[1]));
                mSblXcPer.setCheck("1".equals(codeArray[2]));
            }
        }
        isEffective = intent.getExtras().getString("CAR_IS_EFFECTIVE");
        boolean isShowRightView = intent.getExtras().getBoolean("KEY_SHOW_RIGHT_VIEW");
        // The right title view becomes the delete icon that leads to onRightClick.
        if (isShowRightView) {
            getRightTextView().setVisibility(View.VISIBLE);
            getRightTextView().setBackgroundResource(R.mipmap.share_delete_selector);

        }
        isEdit = intent.getExtras().getBoolean("KEY_IS_EDIT");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sharePresenter.detachView();
        sharePresenter = null;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        showTwoButtonDialog(getString(R.string.cancel_car_share), "", getString(android.R.string.cancel),
                getString(android.R.string.ok), null, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        // The confirm button revokes the share, then closes the dialog; cancel has
                        // no listener.
                        int type = "1".equals(isEffective) ? 1 : 2;
                        sharePresenter.deleteAuthorization(type, userId, carId, passiveId);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onFail(String errStr, String flag) {
        // Flag "4" shows a fixed no-rights message instead of the server text.
        if ("4".equals(flag)) {
            ToastUtil.showToastText(this, getString(R.string.noAnyRights));
        } else {
            ToastUtil.showToastText(this, errStr);
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.showToastText(this, getResources().getString(R.string.cancel_car_share_success));
        // The event is posted before finish so listeners can refresh their share lists.
        EventBus.getDefault().post(new MessageEvent(7007, ""));
        finish();
    }

    @Override
    public void onEditSuccess() {
        ToastUtil.showToastText(this, getResources().getString(R.string.update_rights_success));
        // After an edit the screen stays open, unlike after a delete.
        EventBus.getDefault().post(new MessageEvent(7007, ""));
    }

    @Override
    public void onShareSuccess() {
        showErrorDialog(getString(R.string.invite_car_success), getString(R.string.close));
        // The success dialog is shown first, and the activity finishes 3000 ms later.
        OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000L);
    }
}
