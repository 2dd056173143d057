/*
 * Shows the activity_success_info page, where btnOk finishes the activity. BaseActivity's onClick
 * runs first for every click, and the other ids fall through with no further action.
 */
package com.brimetor.ecooter.ui.activity;

import android.view.View;

import com.brimetor.ecooter.R;

public class SuccessInfoActivity extends BaseActivity {

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnOk:
                finish();
                break;

        }
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_success_info;
    }
}
