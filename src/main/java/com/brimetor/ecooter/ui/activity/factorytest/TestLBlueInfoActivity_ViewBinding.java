/*
 * Connects the views of an activity's layout to that activity's view fields, and later clears
 * them. The constructor first lets the base binding bind its own views. It then keeps the activity
 * as the target, looks up each view by resource id under the given root view, and stores it in the
 * matching field, casting it where the field needs a concrete widget class. unbind works in
 * reverse: it rejects a second call, drops the target, nulls every field the constructor set, and
 * only then lets the base class clear its part. The constructor must have completed before unbind
 * is called, and after unbind all of these view fields on the activity are null.
 */
package com.brimetor.ecooter.ui.activity.factorytest;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.common.TitleView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * The target field is the only state this binding keeps between construction and unbinding. Its
 * null check in unbind also records whether the bindings have already been released.
 */
public class TestLBlueInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is set in the constructor and reset to null by the first unbind call. A non-null value
   * means the activity's view fields still point at views from the bound layout.
   */
  public TestLBlueInfoActivity target;

  /**
   * The annotation marks the constructor for the main thread, where views must be read and
   * touched. Every id looked up below must exist somewhere under source, with a compatible class,
   * or construction fails partway through and the binding is never returned. Removing a view from
   * the layout, or changing its widget class, therefore breaks this constructor until the matching
   * lookup line and field are changed as well.
   */
  @UiThread
  public TestLBlueInfoActivity_ViewBinding(TestLBlueInfoActivity target, View source) {
    // The base binding runs first, so the base class's views are already assigned before this
    // class fills in its own fields. unbind mirrors this order by calling the base unbind last.
    super(target, source);

    // The target is stored before any lookup. If a lookup throws, the constructor never completes,
    // no binding object exists, and unbind cannot be reached with half-filled fields.
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class.
    // The quoted text is used only in the exception message when the view is missing or has the
    // wrong class. For example, if tv_sn is removed from the layout, construction stops here with
    // an IllegalStateException whose message names field 'mTvSn', and none of the later lines run.
    target.mTvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'mTvSn'", TextView.class);
    target.mTvBlueName = Utils.findRequiredViewAsType(source, R.id.tv_blue_name, "field 'mTvBlueName'", TextView.class);
    target.mTvLockState = Utils.findRequiredViewAsType(source, R.id.tv_lock_state, "field 'mTvLockState'", TextView.class);
    target.mTvKeepLive = Utils.findRequiredViewAsType(source, R.id.tv_keep_live, "field 'mTvKeepLive'", TextView.class);
    target.mTvKeepLiveLeft = Utils.findRequiredViewAsType(source, R.id.tv_keep_live_left, "field 'mTvKeepLiveLeft'", TextView.class);
    // findRequiredView has no class argument and returns a plain View, so fields bound this way
    // are typed no narrower than View. The layout can hold any kind of view under this id, such as
    // a container or a row, and can change its class without breaking the lookup. A missing id
    // still throws.
    target.mVSn = Utils.findRequiredView(source, R.id.v_sn, "field 'mVSn'");
    target.mVName = Utils.findRequiredView(source, R.id.v_name, "field 'mVName'");
    target.mVType = Utils.findRequiredView(source, R.id.v_type, "field 'mVType'");
    target.mVKeepLive = Utils.findRequiredView(source, R.id.v_keep_live, "field 'mVKeepLive'");
    target.mVOpenCar = Utils.findRequiredView(source, R.id.v_open_car, "field 'mVOpenCar'");
    target.mTvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'mTvTotalMileage'", TextView.class);
    target.mTvTotalMileageLeft = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage_left, "field 'mTvTotalMileageLeft'", TextView.class);
    target.mTvGsmInfo = Utils.findRequiredViewAsType(source, R.id.tv_gsm_info, "field 'mTvGsmInfo'", TextView.class);
    target.mTvGsmInfoLeft = Utils.findRequiredViewAsType(source, R.id.tv_gsm_info_left, "field 'mTvGsmInfoLeft'", TextView.class);
    target.mTvBatteryInfo = Utils.findRequiredViewAsType(source, R.id.tv_battery_info, "field 'mTvBatteryInfo'", TextView.class);
    target.mTvBatteryInfoLeft = Utils.findRequiredViewAsType(source, R.id.tv_battery_info_left, "field 'mTvBatteryInfoLeft'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.mTvSpeedLeft = Utils.findRequiredViewAsType(source, R.id.tv_speed_left, "field 'mTvSpeedLeft'", TextView.class);
    target.mTvWheelInfo = Utils.findRequiredViewAsType(source, R.id.tv_wheel_info, "field 'mTvWheelInfo'", TextView.class);
    target.mTvWheelInfoLeft = Utils.findRequiredViewAsType(source, R.id.tv_wheel_info_left, "field 'mTvWheelInfoLeft'", TextView.class);
    // This one is a plain View lookup, while the two text fields that follow are cast to TextView.
    // Only those two must remain TextView instances in the layout.
    target.mRvGyroscope = Utils.findRequiredView(source, R.id.rv_gyroscope, "field 'mRvGyroscope'");
    target.mTvGyroscope = Utils.findRequiredViewAsType(source, R.id.tv_gyroscope, "field 'mTvGyroscope'", TextView.class);
    target.mTvGyroscopeLeft = Utils.findRequiredViewAsType(source, R.id.tv_gyroscope_left, "field 'mTvGyroscopeLeft'", TextView.class);
    target.mTvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'mTvGps'", TextView.class);
    target.mTvGpsLeft = Utils.findRequiredViewAsType(source, R.id.tv_gps_left, "field 'mTvGpsLeft'", TextView.class);
    target.mTvWeixing = Utils.findRequiredViewAsType(source, R.id.tv_weixing, "field 'mTvWeixing'", TextView.class);
    target.mTvWeixingLeft = Utils.findRequiredViewAsType(source, R.id.tv_weixing_left, "field 'mTvWeixingLeft'", TextView.class);
    // The field and id names are used as they appear. Only the id has to match the layout, and the
    // view it finds must be a TextView or a subclass.
    target.mTvXinzaobi = Utils.findRequiredViewAsType(source, R.id.tv_xinzaobi, "field 'mTvXinzaobi'", TextView.class);
    target.mTvXinzaobiLeft = Utils.findRequiredViewAsType(source, R.id.tv_xinzaobi_left, "field 'mTvXinzaobiLeft'", TextView.class);
    target.mTvSimInfo = Utils.findRequiredViewAsType(source, R.id.tv_sim_info, "field 'mTvSimInfo'", TextView.class);
    target.mTvSimInfoLeft = Utils.findRequiredViewAsType(source, R.id.tv_sim_info_left, "field 'mTvSimInfoLeft'", TextView.class);
    target.mTvGsmLink = Utils.findRequiredViewAsType(source, R.id.tv_gsm_link, "field 'mTvGsmLink'", TextView.class);
    target.mTvGsmLinkLeft = Utils.findRequiredViewAsType(source, R.id.tv_gsm_link_left, "field 'mTvGsmLinkLeft'", TextView.class);
    target.mTvSimNO = Utils.findRequiredViewAsType(source, R.id.tv_sim_no, "field 'mTvSimNO'", TextView.class);
    target.mTvBatteryCheck = Utils.findRequiredViewAsType(source, R.id.tv_battery_check, "field 'mTvBatteryCheck'", TextView.class);
    target.mTvBatteryCheckLeft = Utils.findRequiredViewAsType(source, R.id.tv_battery_check_left, "field 'mTvBatteryCheckLeft'", TextView.class);
    target.mTvControlCheck = Utils.findRequiredViewAsType(source, R.id.tv_control_check, "field 'mTvControlCheck'", TextView.class);
    target.mTvControlCheckLeft = Utils.findRequiredViewAsType(source, R.id.tv_control_check_left, "field 'mTvControlCheckLeft'", TextView.class);
    // The field name ends in Left, but it is filled from the id v_control_check, not from an id
    // with that suffix. When tracing which layout view this field controls, go by the id.
    target.mVControlCheckLeft = Utils.findRequiredView(source, R.id.v_control_check, "field 'mVControlCheckLeft'");
    // A Button cast fails if the layout uses a plain TextView or another non-Button class under
    // btn_lock_car. Button subclasses are accepted.
    target.mBtnLockCar = Utils.findRequiredViewAsType(source, R.id.btn_lock_car, "field 'mBtnLockCar'", Button.class);
    target.mVItemEvTitle = Utils.findRequiredView(source, R.id.v_item_ev_title, "field 'mVItemEvTitle'");
    target.mVItemEv = Utils.findRequiredView(source, R.id.v_item_ev, "field 'mVItemEv'");
    target.mBtnLockEv = Utils.findRequiredViewAsType(source, R.id.btn_lock_ev, "field 'mBtnLockEv'", Button.class);
    target.mRvItemTime = Utils.findRequiredView(source, R.id.rv_item_time, "field 'mRvItemTime'");
    target.mVItemTimeTitle = Utils.findRequiredView(source, R.id.v_item_time_title, "field 'mVItemTimeTitle'");
    // Unlike the other fields with the mV prefix, this one is cast to TextView. The element with
    // id v_item_time must therefore be a TextView or a subclass.
    target.mVItemTime = Utils.findRequiredViewAsType(source, R.id.v_item_time, "field 'mVItemTime'", TextView.class);
    target.mBtnGetTime = Utils.findRequiredViewAsType(source, R.id.btn_get_time, "field 'mBtnGetTime'", Button.class);
    target.mRvSyncTime = Utils.findRequiredView(source, R.id.rv_sync_time, "field 'mRvSyncTime'");
    target.mBtnSyncTime = Utils.findRequiredViewAsType(source, R.id.btn_sync_time, "field 'mBtnSyncTime'", Button.class);
    target.mTvEvLockState = Utils.findRequiredViewAsType(source, R.id.tv_ev_lock_state, "field 'mTvEvLockState'", TextView.class);
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'mBtnCheck'", Button.class);
    target.mBtnGsm = Utils.findRequiredViewAsType(source, R.id.btn_gsm, "field 'mBtnGsm'", Button.class);
    target.mBtnGps = Utils.findRequiredViewAsType(source, R.id.btn_gps, "field 'mBtnGps'", Button.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", Button.class);
    // TitleView comes from this app's widget package. The element under title_view must be that
    // class or a subclass, or the cast throws.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mTvConnectType = Utils.findRequiredViewAsType(source, R.id.tv_connect_type, "field 'mTvConnectType'", TextView.class);
    target.mVLed = Utils.findRequiredView(source, R.id.v_led, "field 'mVLed'");
    target.mTvLed = Utils.findRequiredViewAsType(source, R.id.tv_led, "field 'mTvLed'", TextView.class);
    target.mTvLedLeft = Utils.findRequiredViewAsType(source, R.id.tv_led_left, "field 'mTvLedLeft'", TextView.class);
    target.mTvSmartLeft = Utils.findRequiredViewAsType(source, R.id.tv_smart_left, "field 'mTvSmartLeft'", TextView.class);
    target.mTvSoundLeft = Utils.findRequiredViewAsType(source, R.id.tv_sound_left, "field 'mTvSoundLeft'", TextView.class);
    target.mVAlarm = Utils.findRequiredView(source, R.id.v_alarm, "field 'mVAlarm'");
    target.mTvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'mTvAlarm'", TextView.class);
    target.mTvAlarmLeft = Utils.findRequiredViewAsType(source, R.id.tv_alarm_left, "field 'mTvAlarmLeft'", TextView.class);
    // The field mVHTest is filled from the id v_test_color; its name does not repeat the id. It is
    // a plain View lookup, so any view class is accepted.
    target.mVHTest = Utils.findRequiredView(source, R.id.v_test_color, "field 'mVHTest'");
    target.mTvRightDefault = Utils.findRequiredViewAsType(source, R.id.tv_right_default, "field 'mTvRightDefault'", TextView.class);
    target.mTvRightRed = Utils.findRequiredViewAsType(source, R.id.tv_right_red, "field 'mTvRightRed'", TextView.class);
    target.mTvRightYellow = Utils.findRequiredViewAsType(source, R.id.tv_right_yellow, "field 'mTvRightYellow'", TextView.class);
    target.mTvRightBlue = Utils.findRequiredViewAsType(source, R.id.tv_right_blue, "field 'mTvRightBlue'", TextView.class);
    target.mTvLeftDefault = Utils.findRequiredViewAsType(source, R.id.tv_left_default, "field 'mTvLeftDefault'", TextView.class);
    target.mTvLeftRed = Utils.findRequiredViewAsType(source, R.id.tv_left_red, "field 'mTvLeftRed'", TextView.class);
    target.mTvLeftYellow = Utils.findRequiredViewAsType(source, R.id.tv_left_yellow, "field 'mTvLeftYellow'", TextView.class);
    target.mTvLeftBlue = Utils.findRequiredViewAsType(source, R.id.tv_left_blue, "field 'mTvLeftBlue'", TextView.class);
    target.mBtnSetColor = Utils.findRequiredViewAsType(source, R.id.btn_set_color, "field 'mBtnSetColor'", Button.class);
    target.mBtnYaLi = Utils.findRequiredViewAsType(source, R.id.btn_ya_li, "field 'mBtnYaLi'", Button.class);
    target.mVDianchi = Utils.findRequiredView(source, R.id.v_dianchi, "field 'mVDianchi'");
    target.mTVDianchi = Utils.findRequiredViewAsType(source, R.id.tv_dianchi, "field 'mTVDianchi'", TextView.class);
    target.mRvPowerKey = Utils.findRequiredView(source, R.id.rv_power_key, "field 'mRvPowerKey'");
    target.mTVPowerKey = Utils.findRequiredViewAsType(source, R.id.tv_power_key, "field 'mTVPowerKey'", TextView.class);
    target.mTVDianchiLeft = Utils.findRequiredViewAsType(source, R.id.tv_dianchi_left, "field 'mTVDianchiLeft'", TextView.class);
    // mTvApnName is bound to the id tv_apn. The view there must be a TextView.
    target.mTvApnName = Utils.findRequiredViewAsType(source, R.id.tv_apn, "field 'mTvApnName'", TextView.class);
    target.mRv485 = Utils.findRequiredView(source, R.id.rv_485, "field 'mRv485'");
    target.mRvSound = Utils.findRequiredView(source, R.id.rv_sound, "field 'mRvSound'");
    target.mVNotAutoTitle = Utils.findRequiredView(source, R.id.v_not_auto_title, "field 'mVNotAutoTitle'");
    target.mVVoiceTest = Utils.findRequiredView(source, R.id.v_voice_title, "field 'mVVoiceTest'");
    // The three RadioGroup fields must match RadioGroup elements in the layout. A RadioGroup
    // subclass also passes the cast.
    target.mRgVoice = Utils.findRequiredViewAsType(source, R.id.rg_voice, "field 'mRgVoice'", RadioGroup.class);
    target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRgType'", RadioGroup.class);
    target.mRgNVoiceType = Utils.findRequiredViewAsType(source, R.id.rg_n_voice_type, "field 'mRgNVoiceType'", RadioGroup.class);
    // This is cast to LinearLayout. If that container is changed to another layout class, this
    // line must change with it, or construction throws.
    target.mLvSoundSend = Utils.findRequiredViewAsType(source, R.id.lv_sound_send, "field 'mLvSoundSend'", LinearLayout.class);
    target.mRvSoundSetAntiTheft = Utils.findRequiredViewAsType(source, R.id.rv_sound_set_anti_theft, "field 'mRvSoundSetAntiTheft'", RelativeLayout.class);
    // The field starts with mLv, yet it is filled from the id rv_sound_disarm and cast to
    // RelativeLayout, not LinearLayout. The cast class here decides what the layout must hold.
    target.mLvSoundDisarm = Utils.findRequiredViewAsType(source, R.id.rv_sound_disarm, "field 'mLvSoundDisarm'", RelativeLayout.class);
    target.mTvSendBootUp = Utils.findRequiredViewAsType(source, R.id.tv_send_boot_up, "field 'mTvSendBootUp'", TextView.class);
    target.mTvSendPowerOff = Utils.findRequiredViewAsType(source, R.id.tv_send_power_off, "field 'mTvSendPowerOff'", TextView.class);
    target.mTvSendTemple = Utils.findRequiredViewAsType(source, R.id.tv_send_temple, "field 'mTvSendTemple'", TextView.class);
    target.mTvSendAlarm = Utils.findRequiredViewAsType(source, R.id.tv_send_alarm, "field 'mTvSendAlarm'", TextView.class);
    target.mTvSendShefang = Utils.findRequiredViewAsType(source, R.id.tv_send_shefang, "field 'mTvSendShefang'", TextView.class);
    target.mTvSendChefang = Utils.findRequiredViewAsType(source, R.id.tv_send_chefang, "field 'mTvSendChefang'", TextView.class);
    target.mTvSendTurn = Utils.findRequiredViewAsType(source, R.id.tv_send_turn, "field 'mTvSendTurn'", TextView.class);
    target.mTvSendPowerOn = Utils.findRequiredViewAsType(source, R.id.tv_send_power_on, "field 'mTvSendPowerOn'", TextView.class);
    target.mTvSendTyre = Utils.findRequiredViewAsType(source, R.id.tv_send_tyre, "field 'mTvSendTyre'", TextView.class);
    target.mTvSendFindCar = Utils.findRequiredViewAsType(source, R.id.tv_send_find_car, "field 'mTvSendFindCar'", TextView.class);
    target.mVBattery = Utils.findRequiredView(source, R.id.v_battery, "field 'mVBattery'");
    target.mVNVoice = Utils.findRequiredView(source, R.id.v_not_auto_voice, "field 'mVNVoice'");
    target.mVTyre = Utils.findRequiredView(source, R.id.v_tyre, "field 'mVTyre'");
    target.mTvTyreEv = Utils.findRequiredViewAsType(source, R.id.tv_tyre_ev, "field 'mTvTyreEv'", TextView.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    target.mTvTyre = Utils.findRequiredViewAsType(source, R.id.tv_tyre, "field 'mTvTyre'", TextView.class);
    // mResetCar is a plain View bound to v_reset_car. The button for the same action is bound
    // separately to btn_reset_car further down.
    target.mResetCar = Utils.findRequiredView(source, R.id.v_reset_car, "field 'mResetCar'");
    target.mBtnSendAll = Utils.findRequiredViewAsType(source, R.id.btn_send_all, "field 'mBtnSendAll'", Button.class);
    target.mBtnSendShefang = Utils.findRequiredViewAsType(source, R.id.btn_send_shefang, "field 'mBtnSendShefang'", Button.class);
    target.mBtnSendChefang = Utils.findRequiredViewAsType(source, R.id.btn_send_chefang, "field 'mBtnSendChefang'", Button.class);
    target.mBtnSendBootUp = Utils.findRequiredViewAsType(source, R.id.btn_send_boot_up, "field 'mBtnSendBootUp'", Button.class);
    target.mBtnSendPowerOff = Utils.findRequiredViewAsType(source, R.id.btn_send_power_off, "field 'mBtnSendPowerOff'", Button.class);
    target.mBtnSendTemple = Utils.findRequiredViewAsType(source, R.id.btn_send_temple, "field 'mBtnSendTemple'", Button.class);
    target.mBtnSendAlarm = Utils.findRequiredViewAsType(source, R.id.btn_send_alarm, "field 'mBtnSendAlarm'", Button.class);
    target.mBtnSendTurn = Utils.findRequiredViewAsType(source, R.id.btn_send_turn, "field 'mBtnSendTurn'", Button.class);
    target.mVSmart = Utils.findRequiredView(source, R.id.v_smart, "field 'mVSmart'");
    target.mRvSendPowerOn = Utils.findRequiredView(source, R.id.rv_send_power_on, "field 'mRvSendPowerOn'");
    target.mRvSendTyre = Utils.findRequiredView(source, R.id.rv_send_tyre, "field 'mRvSendTyre'");
    target.mRvSendFindCar = Utils.findRequiredView(source, R.id.rv_send_find_car, "field 'mRvSendFindCar'");
    target.mBtnSendPowerOn = Utils.findRequiredViewAsType(source, R.id.btn_send_power_on, "field 'mBtnSendPowerOn'", Button.class);
    target.mBtnSendTyre = Utils.findRequiredViewAsType(source, R.id.btn_send_tyre, "field 'mBtnSendTyre'", Button.class);
    target.mBtnSendFindCar = Utils.findRequiredViewAsType(source, R.id.btn_send_find_car, "field 'mBtnSendFindCar'", Button.class);
    target.mRvNetwork = Utils.findRequiredView(source, R.id.rv_network, "field 'mRvNetwork'");
    // mTvNetworkTitle is filled from the id tv_network and must be a TextView. The plain View
    // mRvNetwork just above comes from rv_network.
    target.mTvNetworkTitle = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'mTvNetworkTitle'", TextView.class);
    target.mBtnSimClose = Utils.findRequiredViewAsType(source, R.id.btn_sim_close, "field 'mBtnSimClose'", Button.class);
    target.mBtnResetCar = Utils.findRequiredViewAsType(source, R.id.btn_reset_car, "field 'mBtnResetCar'", Button.class);
    target.mBtnPoweroffCar = Utils.findRequiredViewAsType(source, R.id.btn_poweroff_car, "field 'mBtnPoweroffCar'", Button.class);
    target.mRvPoweroffCar = Utils.findRequiredView(source, R.id.rv_poweroff_car, "field 'mRvPoweroffCar'");
    // getSimNetworkOP is a View field despite its method-like name. It is bound to
    // v_get_sim_network and accepts any view class.
    target.getSimNetworkOP = Utils.findRequiredView(source, R.id.v_get_sim_network, "field 'getSimNetworkOP'");
    target.mBtnSimOpenClose = Utils.findRequiredViewAsType(source, R.id.btn_sim_open_close, "field 'mBtnSimOpenClose'", Button.class);
    target.mBtnFindCar = Utils.findRequiredViewAsType(source, R.id.btn_find_car, "field 'mBtnFindCar'", Button.class);
    // SlipButton comes from the common framework widget package. The element under
    // slip_button_anti must be that class or a subclass.
    target.mSlipButtonAnti = Utils.findRequiredViewAsType(source, R.id.slip_button_anti, "field 'mSlipButtonAnti'", SlipButton.class);
    // IndicatorSeekBar is from the com.warkiz.widget library. Both mDiscreteSeekBar here and
    // mVolSeekBar below require that class at their ids.
    target.mDiscreteSeekBar = Utils.findRequiredViewAsType(source, R.id.discreteSeekBar, "field 'mDiscreteSeekBar'", IndicatorSeekBar.class);
    target.mRvAlarm = Utils.findRequiredView(source, R.id.rv_alarm, "field 'mRvAlarm'");
    target.mRvVol = Utils.findRequiredView(source, R.id.rv_vol, "field 'mRvVol'");
    target.mRvFortify = Utils.findRequiredView(source, R.id.rv_fortify, "field 'mRvFortify'");
    target.mRvRemotePairing1 = Utils.findRequiredView(source, R.id.rv_remote_pairing_1, "field 'mRvRemotePairing1'");
    target.mRvRemotePairing2 = Utils.findRequiredView(source, R.id.rv_remote_pairing_2, "field 'mRvRemotePairing2'");
    target.mRvRemotePairingD = Utils.findRequiredView(source, R.id.rv_remote_pairing_d, "field 'mRvRemotePairingD'");
    target.mRvFindCar = Utils.findRequiredView(source, R.id.rv_find_car, "field 'mRvFindCar'");
    target.mRvUpdateMuc = Utils.findRequiredView(source, R.id.rv_update_muc, "field 'mRvUpdateMuc'");
    // mVolSeekBar is bound to id_c_seek_volumeseekbar, an id that does not follow the field's name
    // pattern. It is cast to IndicatorSeekBar.
    target.mVolSeekBar = Utils.findRequiredViewAsType(source, R.id.id_c_seek_volumeseekbar, "field 'mVolSeekBar'", IndicatorSeekBar.class);
    target.btnUpdateMuc = Utils.findRequiredViewAsType(source, R.id.btn_update_muc, "field 'btnUpdateMuc'", Button.class);
    target.mRvTotalMileage = Utils.findRequiredView(source, R.id.rv_total_mileage, "field 'mRvTotalMileage'");
    target.mRvBatteryInfo = Utils.findRequiredView(source, R.id.rv_battery_info, "field 'mRvBatteryInfo'");
    target.mRvSpeed = Utils.findRequiredView(source, R.id.rv_speed, "field 'mRvSpeed'");
    target.mLvNetworkInfo = Utils.findRequiredView(source, R.id.lv_network_info, "field 'mLvNetworkInfo'");
    target.mLvLocationInfo = Utils.findRequiredView(source, R.id.lv_location_info, "field 'mLvLocationInfo'");
    // mTvTestColorTitle has a Tv prefix but is a plain View lookup on v_test_color_title, so no
    // TextView cast is applied.
    target.mTvTestColorTitle = Utils.findRequiredView(source, R.id.v_test_color_title, "field 'mTvTestColorTitle'");
    target.mRvLeftColor = Utils.findRequiredView(source, R.id.rv_left_color, "field 'mRvLeftColor'");
    target.mRvRightColor = Utils.findRequiredView(source, R.id.rv_right_color, "field 'mRvRightColor'");
    target.mRvAutoTestColorLong = Utils.findRequiredView(source, R.id.rv_auto_test_color_long, "field 'mRvAutoTestColorLong'");
    // No lookup reads another field, so the order of these lines does not change the result. Only
    // the first failing lookup matters, because it stops all the lines after it.
    target.mRvPairType = Utils.findRequiredView(source, R.id.rv_pair_type, "field 'mRvPairType'");
  }

  /**
   * unbind releases the activity's references to its layout views. It may run only once per
   * binding.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below can still
    // reach the activity.
    TestLBlueInfoActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    // Callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so this object no longer reports live bindings
    // even if a later step fails.
    this.target = null;

    // Each field the constructor bound is set back to null, in the same order as the lookups.
    // After this, the activity cannot reach views from the old layout through these fields. When
    // adding or removing a lookup above, add or remove its matching line here.
    target.mTvSn = null;
    target.mTvBlueName = null;
    target.mTvLockState = null;
    target.mTvKeepLive = null;
    target.mTvKeepLiveLeft = null;
    target.mVSn = null;
    target.mVName = null;
    target.mVType = null;
    target.mVKeepLive = null;
    target.mVOpenCar = null;
    target.mTvTotalMileage = null;
    target.mTvTotalMileageLeft = null;
    target.mTvGsmInfo = null;
    target.mTvGsmInfoLeft = null;
    target.mTvBatteryInfo = null;
    target.mTvBatteryInfoLeft = null;
    target.mTvSpeed = null;
    target.mTvSpeedLeft = null;
    target.mTvWheelInfo = null;
    target.mTvWheelInfoLeft = null;
    target.mRvGyroscope = null;
    target.mTvGyroscope = null;
    target.mTvGyroscopeLeft = null;
    target.mTvGps = null;
    target.mTvGpsLeft = null;
    target.mTvWeixing = null;
    target.mTvWeixingLeft = null;
    target.mTvXinzaobi = null;
    target.mTvXinzaobiLeft = null;
    target.mTvSimInfo = null;
    target.mTvSimInfoLeft = null;
    target.mTvGsmLink = null;
    target.mTvGsmLinkLeft = null;
    target.mTvSimNO = null;
    target.mTvBatteryCheck = null;
    target.mTvBatteryCheckLeft = null;
    target.mTvControlCheck = null;
    target.mTvControlCheckLeft = null;
    // The field filled from v_control_check is released here under its own field name.
    target.mVControlCheckLeft = null;
    target.mBtnLockCar = null;
    target.mVItemEvTitle = null;
    target.mVItemEv = null;
    target.mBtnLockEv = null;
    target.mRvItemTime = null;
    target.mVItemTimeTitle = null;
    target.mVItemTime = null;
    target.mBtnGetTime = null;
    target.mRvSyncTime = null;
    target.mBtnSyncTime = null;
    target.mTvEvLockState = null;
    target.mBtnCheck = null;
    target.mBtnGsm = null;
    target.mBtnGps = null;
    target.mBtnBack = null;
    target.mTitleView = null;
    target.mTvConnectType = null;
    target.mVLed = null;
    target.mTvLed = null;
    target.mTvLedLeft = null;
    target.mTvSmartLeft = null;
    target.mTvSoundLeft = null;
    target.mVAlarm = null;
    target.mTvAlarm = null;
    target.mTvAlarmLeft = null;
    target.mVHTest = null;
    target.mTvRightDefault = null;
    target.mTvRightRed = null;
    target.mTvRightYellow = null;
    target.mTvRightBlue = null;
    target.mTvLeftDefault = null;
    target.mTvLeftRed = null;
    target.mTvLeftYellow = null;
    target.mTvLeftBlue = null;
    target.mBtnSetColor = null;
    target.mBtnYaLi = null;
    target.mVDianchi = null;
    target.mTVDianchi = null;
    target.mRvPowerKey = null;
    target.mTVPowerKey = null;
    target.mTVDianchiLeft = null;
    target.mTvApnName = null;
    target.mRv485 = null;
    target.mRvSound = null;
    target.mVNotAutoTitle = null;
    target.mVVoiceTest = null;
    target.mRgVoice = null;
    target.mRgType = null;
    target.mRgNVoiceType = null;
    target.mLvSoundSend = null;
    target.mRvSoundSetAntiTheft = null;
    // This is the RelativeLayout-typed field bound from rv_sound_disarm; clearing it follows the
    // field name, not the id.
    target.mLvSoundDisarm = null;
    target.mTvSendBootUp = null;
    target.mTvSendPowerOff = null;
    target.mTvSendTemple = null;
    target.mTvSendAlarm = null;
    target.mTvSendShefang = null;
    target.mTvSendChefang = null;
    target.mTvSendTurn = null;
    target.mTvSendPowerOn = null;
    target.mTvSendTyre = null;
    target.mTvSendFindCar = null;
    target.mVBattery = null;
    target.mVNVoice = null;
    target.mVTyre = null;
    target.mTvTyreEv = null;
    target.mTvTemp = null;
    target.mTvTyre = null;
    target.mResetCar = null;
    target.mBtnSendAll = null;
    target.mBtnSendShefang = null;
    target.mBtnSendChefang = null;
    target.mBtnSendBootUp = null;
    target.mBtnSendPowerOff = null;
    target.mBtnSendTemple = null;
    target.mBtnSendAlarm = null;
    target.mBtnSendTurn = null;
    target.mVSmart = null;
    target.mRvSendPowerOn = null;
    target.mRvSendTyre = null;
    target.mRvSendFindCar = null;
    target.mBtnSendPowerOn = null;
    target.mBtnSendTyre = null;
    target.mBtnSendFindCar = null;
    target.mRvNetwork = null;
    target.mTvNetworkTitle = null;
    target.mBtnSimClose = null;
    target.mBtnResetCar = null;
    target.mBtnPoweroffCar = null;
    target.mRvPoweroffCar = null;
    // The View bound from v_get_sim_network is cleared like every other field, despite its
    // method-like name.
    target.getSimNetworkOP = null;
    target.mBtnSimOpenClose = null;
    target.mBtnFindCar = null;
    target.mSlipButtonAnti = null;
    target.mDiscreteSeekBar = null;
    target.mRvAlarm = null;
    target.mRvVol = null;
    target.mRvFortify = null;
    target.mRvRemotePairing1 = null;
    target.mRvRemotePairing2 = null;
    target.mRvRemotePairingD = null;
    target.mRvFindCar = null;
    target.mRvUpdateMuc = null;
    target.mVolSeekBar = null;
    target.btnUpdateMuc = null;
    target.mRvTotalMileage = null;
    target.mRvBatteryInfo = null;
    target.mRvSpeed = null;
    target.mLvNetworkInfo = null;
    target.mLvLocationInfo = null;
    target.mTvTestColorTitle = null;
    target.mRvLeftColor = null;
    target.mRvRightColor = null;
    target.mRvAutoTestColorLong = null;
    // This last cleared field matches the last lookup in the constructor, which completes the
    // mirror of the binding list.
    target.mRvPairType = null;

    // The base unbind runs last, so the base class clears its own bindings only after this class
    // has released all of its fields. This is the reverse of the constructor, where the base
    // binding ran first.
    super.unbind();
  }
}
