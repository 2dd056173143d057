/*
 * URLSpan with a null URL whose click passes the activity field, a fixed address and an empty
 * string to ActivityLauncher.launch; activity must be set first.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.app.Activity;
import android.text.style.URLSpan;
import android.view.View;

class PushDialogView$1 extends URLSpan {
    public Activity activity;

    protected PushDialogView$1() {
        super((String)null);
    }

    @Override
    public void onClick(View widget) {
        ActivityLauncher.launch(null, this.activity, "http://mall.scooterapp.example/mobile/user_notes", "");
    }
}
