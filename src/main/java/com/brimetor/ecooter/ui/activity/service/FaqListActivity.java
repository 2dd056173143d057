/*
 * Shows the faq_list layout through the base activity's layout hook, injects its dependencies
 * through the activity component, and runs initList once, after base creation, in onCreate.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.os.Bundle;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;

public class FaqListActivity extends BaseActivity {
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initList();
  }

  public final void initList() {


  }

  @Override public int getLayoutResId() {
    return R.layout.faq_list;
  }

  @Override public void injectDependencies() {
    getActivityComponent().inject(this);
  }

  @Override public void onRightClick() {
    super.onRightClick();
  }
}
