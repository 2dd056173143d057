/*
 * Deprecated screen that shows activity_smart_setting and keeps a reference to the
 * SmartSettingListFragment placed in that layout under f_list; the right title action only
 * delegates to the base class.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.my.SmartSettingListFragment;

@Deprecated
public class SmartSettingActivity extends BaseActivity {

    public SmartSettingListFragment listFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_smart_setting;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  initListFragment();
    }

    public final void initListFragment(){
        // The fragment can only be found once the layout holding f_list is in place; a fragment of
        // another type there would make the cast throw ClassCastException.
        listFragment = (SmartSettingListFragment) getSupportFragmentManager().findFragmentById(R.id.f_list);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

}
