// Stand-in for Android-PickerView's BasePickerView (not served by Maven Central): a dialog with a
// cancel / title / submit bar above the wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    final Dialog dialog;
    final LinearLayout wheels;

    BasePickerView(Context context, String cancel, String title, String submit, boolean outsideCancelable) {
        // Always a dialog, unlike the library, which adds the picker to the bottom of the
        // activity's window unless dialog mode is asked for.
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title);
        Button submitButton = new Button(context);
        submitButton.setText(submit);
        submitButton.setTag("submit");
        submitButton.setOnClickListener(v -> { returnData(v); dialog.dismiss(); });
        bar.addView(cancelButton);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submitButton);
        wheels = new LinearLayout(context);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    abstract void returnData(View v);

    public void show() { dialog.show(); }
}
