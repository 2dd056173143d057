/*
 * Wires SetSecurityActivity's bound fields to views found by id in the source view, and nulls them
 * in unbind. Each lookup uses ButterKnife's Utils helpers. findRequiredView returns a plain View,
 * and findRequiredViewAsType also casts it to the named class. Both throw if the id is missing
 * from the layout, naming the field in the message. The base binding is set up first in the
 * constructor and cleared last in unbind, so this class handles only its own fields.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.warkiz.widget.IndicatorSeekBar;

public class SetSecurityActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind. After that it is null, which marks the bindings as cleared.
   */
  public SetSecurityActivity target;

  @UiThread
  public SetSecurityActivity_ViewBinding(SetSecurityActivity target, View source) {
    super(target, source);

    this.target = target;

    // Switches are typed as SlipButton. A view with this id of another class makes the cast in the
    // lookup fail.
    target.mSlipButtonAnti = Utils.findRequiredViewAsType(source, R.id.sb_anti, "field 'mSlipButtonAnti'", SlipButton.class);
    target.mSlipButtonUnit = Utils.findRequiredViewAsType(source, R.id.sb_unit, "field 'mSlipButtonUnit'", SlipButton.class);
    // mTvVolume and mRvVolume are bound as plain View, so only their presence is required.
    target.mTvVolume = Utils.findRequiredView(source, R.id.tv_volume, "field 'mTvVolume'");
    target.mRvVolume = Utils.findRequiredView(source, R.id.rv_volume, "field 'mRvVolume'");
    // These fields need the layout view to be a TextView or a subclass of it.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvPair = Utils.findRequiredViewAsType(source, R.id.tv_pair, "field 'mTvPair'", TextView.class);
    target.mVPair = Utils.findRequiredView(source, R.id.v_pair, "field 'mVPair'");
    target.mTvDisUnit = Utils.findRequiredViewAsType(source, R.id.tv_dis_unit, "field 'mTvDisUnit'", TextView.class);
    target.mVDisUnit = Utils.findRequiredView(source, R.id.v_dis_unit, "field 'mVDisUnit'");
    target.mVTyre = Utils.findRequiredView(source, R.id.v_tyre, "field 'mVTyre'");
    target.mTvTyre = Utils.findRequiredViewAsType(source, R.id.tv_tyre, "field 'mTvTyre'", TextView.class);
    target.mTvApnName = Utils.findRequiredViewAsType(source, R.id.tv_apn_name, "field 'mTvApnName'", TextView.class);
    target.mRvAlarm = Utils.findRequiredView(source, R.id.rv_alarm, "field 'mRvAlarm'");
    // The field mTvSimTitle is bound to id tv_sim_num. Because the field name and the id differ,
    // search by id when changing the layout.
    target.mTvSimTitle = Utils.findRequiredViewAsType(source, R.id.tv_sim_num, "field 'mTvSimTitle'", TextView.class);
    target.mRvSim = Utils.findRequiredView(source, R.id.rv_sim, "field 'mRvSim'");
    target.mSlipBtnSim = Utils.findRequiredViewAsType(source, R.id.sb_sim, "field 'mSlipBtnSim'", SlipButton.class);
    // Both seek bars must be IndicatorSeekBar instances from the com.warkiz.widget library.
    target.mDiscreteSeekBar = Utils.findRequiredViewAsType(source, R.id.discreteSeekBar, "field 'mDiscreteSeekBar'", IndicatorSeekBar.class);
    target.mVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.VolumeSeekBar, "field 'mVolumeSeekBar'", IndicatorSeekBar.class);
    target.mTVApn = Utils.findRequiredView(source, R.id.tv_apn, "field 'mTVApn'");
    target.mRVApn = Utils.findRequiredView(source, R.id.rv_apn, "field 'mRVApn'");
    target.mRvPair1 = Utils.findRequiredView(source, R.id.rv_pair_1, "field 'mRvPair1'");
    target.mRvPair2 = Utils.findRequiredView(source, R.id.rv_pair_2, "field 'mRvPair2'");
    target.mRvDeletePair = Utils.findRequiredView(source, R.id.rv_delete_pair, "field 'mRvDeletePair'");
    target.tvBatterySettingsTitle = Utils.findRequiredView(source, R.id.tv_battery_settings_title, "field 'tvBatterySettingsTitle'");
    target.rvBatterySettings = Utils.findRequiredView(source, R.id.rv_battery_settings, "field 'rvBatterySettings'");
    // The only Spinner in this set, so it must be an android.widget.Spinner or a subclass of it.
    target.mSpBatterySettings = Utils.findRequiredViewAsType(source, R.id.sp_battery_settings, "field 'mSpBatterySettings'", Spinner.class);
    // mLlNearUnlock and its two sibling containers stay plain View, while the switches inside them
    // are typed as SlipButton.
    target.mLlNearUnlock = Utils.findRequiredView(source, R.id.ll_nearUnlock, "field 'mLlNearUnlock'");
    target.mLlNearUnlockForBle = Utils.findRequiredView(source, R.id.ll_near_unlock_for_ble, "field 'mLlNearUnlockForBle'");
    target.mLlNearUnlockForKey = Utils.findRequiredView(source, R.id.ll_near_unlock_for_key, "field 'mLlNearUnlockForKey'");
    target.mSlipNearUnlockForBle = Utils.findRequiredViewAsType(source, R.id.sb_near_unlock_for_ble, "field 'mSlipNearUnlockForBle'", SlipButton.class);
    target.mSlipNearUnlockForKey = Utils.findRequiredViewAsType(source, R.id.sb_near_unlock_for_key, "field 'mSlipNearUnlockForKey'", SlipButton.class);
    // The third IndicatorSeekBar, bound the same way as the two above.
    target.mDistanceLevelSeekBar = Utils.findRequiredViewAsType(source, R.id.distance_level_seekBar, "field 'mDistanceLevelSeekBar'", IndicatorSeekBar.class);
    target.mRvSilenceFortify = Utils.findRequiredView(source, R.id.rv_silence_fortify, "field 'mRvSilenceFortify'");
    target.mSbSilenceFortify = Utils.findRequiredViewAsType(source, R.id.sb_silence_fortify, "field 'mSbSilenceFortify'", SlipButton.class);
    // tvOpenSeatCushion and mRvOpenSeatCushion are plain View, and only mSbOpenSeatCushion is cast
    // to SlipButton.
    target.tvOpenSeatCushion = Utils.findRequiredView(source, R.id.tv_open_seat_cushion, "field 'tvOpenSeatCushion'");
    target.mRvOpenSeatCushion = Utils.findRequiredView(source, R.id.rv_open_seat_cushion, "field 'mRvOpenSeatCushion'");
    target.mSbOpenSeatCushion = Utils.findRequiredViewAsType(source, R.id.sb_open_seat_cushion, "field 'mSbOpenSeatCushion'", SlipButton.class);
  }

  @Override
  public void unbind() {
    // target is read once and then cleared, so a second unbind hits the null check and throws
    // instead of clearing twice.
    SetSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so after unbind the activity no longer
    // holds these views. A field added to the constructor needs a matching line in this block.
    target.mSlipButtonAnti = null;
    target.mSlipButtonUnit = null;
    target.mTvVolume = null;
    target.mRvVolume = null;
    target.mTvHint = null;
    target.mTvPair = null;
    target.mVPair = null;
    target.mTvDisUnit = null;
    target.mVDisUnit = null;
    target.mVTyre = null;
    target.mTvTyre = null;
    target.mTvApnName = null;
    target.mRvAlarm = null;
    target.mTvSimTitle = null;
    target.mRvSim = null;
    target.mSlipBtnSim = null;
    target.mDiscreteSeekBar = null;
    target.mVolumeSeekBar = null;
    target.mTVApn = null;
    target.mRVApn = null;
    target.mRvPair1 = null;
    target.mRvPair2 = null;
    target.mRvDeletePair = null;
    target.tvBatterySettingsTitle = null;
    target.rvBatterySettings = null;
    target.mSpBatterySettings = null;
    target.mLlNearUnlock = null;
    target.mLlNearUnlockForBle = null;
    target.mLlNearUnlockForKey = null;
    target.mSlipNearUnlockForBle = null;
    target.mSlipNearUnlockForKey = null;
    target.mDistanceLevelSeekBar = null;
    target.mRvSilenceFortify = null;
    target.mSbSilenceFortify = null;
    target.tvOpenSeatCushion = null;
    target.mRvOpenSeatCushion = null;
    target.mSbOpenSeatCushion = null;

    // The base class clears its own fields only after all fields above are nulled.
    super.unbind();
  }
}
