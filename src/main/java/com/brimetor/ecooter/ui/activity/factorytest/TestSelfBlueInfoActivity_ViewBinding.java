/*
 * Binds the views of TestSelfBlueInfoActivity in the ButterKnife style. The constructor looks up
 * each of the eighteen views by id in the given root and assigns it to the matching public
 * activity field, checking its type. unbind clears those fields and then the base bindings, and a
 * binding can be unbound only once.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;

public class TestSelfBlueInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * The activity whose fields this binding fills; unbind sets it to null, which marks the
     * binding as cleared.
     */
    public TestSelfBlueInfoActivity activity;

    @UiThread
    public TestSelfBlueInfoActivity_ViewBinding(TestSelfBlueInfoActivity target, View sources) {
        // The base binding runs first, so the inherited BaseActivity views are bound before these.
        super(target, sources);
        this.activity = target;

        // findRequiredViewAsType fails if no view with this id exists or if the view is not of the
        // given class; the quoted string names the field in that error.
        target.mTvSn = Utils.findRequiredViewAsType(sources, R.id.xx_tv_sn, "field 'mTvSn'", TextView.class);
        target.mTvBlueName = Utils.findRequiredViewAsType(sources, R.id.xx_tv_blue_name, "field 'mTvBlueName'", TextView.class);
        target.mTvLockState = Utils.findRequiredViewAsType(sources, R.id.xx_tv_lock, "field 'mTvLockState'", TextView.class);
        target.mTvKeepLive = Utils.findRequiredViewAsType(sources, R.id.xx_tv_keep_live_count, "field 'mTvKeepLive'", TextView.class);
        target.mTvConnectType = Utils.findRequiredViewAsType(sources, R.id.xx_tv_blue_type, "field 'mTvConnectType'", TextView.class);
        target.mTvGpsInfo = Utils.findRequiredViewAsType(sources, R.id.xx_tv_gps_info, "field 'mTvGpsInfo'", TextView.class);
        target.mTvGsmInfo = Utils.findRequiredViewAsType(sources, R.id.xx_tv_gsm_info, "field 'mTvGsmInfo'", TextView.class);
        target.mTvGyro = Utils.findRequiredViewAsType(sources, R.id.xx_tv_nine_gyro, "field 'mTvGyro'", TextView.class);
        target.mTvJiaSuDu = Utils.findRequiredViewAsType(sources, R.id.xx_tv_jiasudu, "field 'mTvJiaSuDu'", TextView.class);
        target.mTvJiaoSuDu = Utils.findRequiredViewAsType(sources, R.id.xx_tv_jiaodu, "field 'mTvJiaoSuDu'", TextView.class);
        target.mTvMcuInfo = Utils.findRequiredViewAsType(sources, R.id.xx_tv_mcu, "field 'mTvMcuInfo'", TextView.class);
        target.mTvBiancheng = Utils.findRequiredViewAsType(sources, R.id.xx_tv_fizhuangtai, "field 'mTvBiancheng'", TextView.class);
        target.mTvKeyInfo = Utils.findRequiredViewAsType(sources, R.id.xx_tv_key, "field 'mTvKeyInfo'", TextView.class);
        target.mTvNight = Utils.findRequiredViewAsType(sources, R.id.xx_tv_night, "field 'mTvNight'", TextView.class);
        target.mTvWifiInfo = Utils.findRequiredViewAsType(sources, R.id.xx_wifi_tip, "field 'mTvWifiInfo'", TextView.class);
        target.mBtnLockCar = Utils.findRequiredViewAsType(sources, R.id.btn_car_lock, "field 'mBtnLockCar'", Button.class);
        target.mBtnCheck = Utils.findRequiredViewAsType(sources, R.id.btn_check, "field 'mBtnCheck'", Button.class);
        target.mBtnMcu = Utils.findRequiredViewAsType(sources, R.id.btn_reset_mcu, "field 'mBtnMcu'", Button.class);
    }

    @Override
    public void unbind() {
        TestSelfBlueInfoActivity target = activity;
        // A second unbind throws IllegalStateException, because the first one set activity to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mTvSn = null;
        target.mTvBlueName = null;
        target.mTvLockState = null;
        target.mTvKeepLive = null;
        target.mTvConnectType = null;
        target.mTvGpsInfo = null;
        target.mTvGsmInfo = null;
        target.mTvGyro = null;
        target.mTvJiaSuDu = null;
        target.mTvJiaoSuDu = null;
        target.mTvMcuInfo = null;
        target.mTvBiancheng = null;
        target.mTvKeyInfo = null;
        target.mTvNight = null;
        target.mTvWifiInfo = null;
        target.mBtnLockCar = null;
        target.mBtnCheck = null;
        target.mBtnMcu = null;

        // The base bindings are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
