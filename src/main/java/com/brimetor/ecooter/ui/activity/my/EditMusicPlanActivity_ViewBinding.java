/*
 * Connects an EditMusicPlanActivity to the views of its layout. The constructor looks up each
 * required view by resource id and stores it in a field of the activity, and unbind() releases
 * those references again. The base binding is set up before these fields and torn down after them.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity_ViewBinding;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public class EditMusicPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EditMusicPlanActivity target;

  @UiThread
  public EditMusicPlanActivity_ViewBinding(EditMusicPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mVTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mVTitle'", TitleView.class);
    // Bound as a plain View with no type check, unlike the TextView fields, so the layout may use
    // any view class for this id; the same holds for the default-plan button below.
    target.mRvPowerOn = Utils.findRequiredView(source, R.id.rv_power_on, "field 'mRvPowerOn'");
    target.mTvPowerOn = Utils.findRequiredViewAsType(source, R.id.tv_power_on, "field 'mTvPowerOn'", TextView.class);
    target.mTvBootUp = Utils.findRequiredViewAsType(source, R.id.tv_boot_up, "field 'mTvBootUp'", TextView.class);
    target.mTvRun = Utils.findRequiredViewAsType(source, R.id.tv_run, "field 'mTvRun'", TextView.class);
    target.mTvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'mTvAlarm'", TextView.class);
    target.mTvTemple = Utils.findRequiredViewAsType(source, R.id.tv_temple, "field 'mTvTemple'", TextView.class);
    target.mTvPowerOff = Utils.findRequiredViewAsType(source, R.id.tv_power_off, "field 'mTvPowerOff'", TextView.class);
    target.mBtnDefaultMusicPlan = Utils.findRequiredView(source, R.id.btn_default_music_plan, "field 'mBtnDefaultMusicPlan'");
  }

  @Override
  public void unbind() {
    EditMusicPlanActivity target = this.target;
    // Clearing target first makes a second unbind() fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitle = null;
    target.mRvPowerOn = null;
    target.mTvPowerOn = null;
    target.mTvBootUp = null;
    target.mTvRun = null;
    target.mTvAlarm = null;
    target.mTvTemple = null;
    target.mTvPowerOff = null;
    target.mBtnDefaultMusicPlan = null;

    super.unbind();
  }
}
