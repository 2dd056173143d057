// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served by Maven Central): a plain progress
// dialog. Members carry the letter names the app calls: g create, p setStyle, k setCancellable,
// n setMaxProgress, j setAnimationSpeed, l setDimAmount, o setProgress, m setLabel, i isShowing,
// q show, h dismiss.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE, ANNULAR_DETERMINATE }

    private final Dialog mProgressDialog;
    private final ProgressBar bar;
    private final TextView label;
    private float dim = 0f;

    private KProgressHUD(Context context) {
        mProgressDialog = new Dialog(context);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        bar = new ProgressBar(context);
        label = new TextView(context);
        box.addView(bar);
        box.addView(label);
        mProgressDialog.setContentView(box);
    }

    public static KProgressHUD g(Context context) { return new KProgressHUD(context); }

    public KProgressHUD p(Style style) { bar.setIndeterminate(style == Style.SPIN_INDETERMINATE); return this; }

    public KProgressHUD k(boolean cancellable) { mProgressDialog.setCancelable(cancellable); return this; }

    public KProgressHUD n(int max) { bar.setMax(max); return this; }

    public KProgressHUD j(int speed) { return this; }

    public KProgressHUD l(float dimAmount) { dim = dimAmount; return this; }

    public void o(int progress) { bar.setProgress(progress); }

    public KProgressHUD m(String text) { label.setText(text); return this; }

    public boolean i() { return mProgressDialog.isShowing(); }

    public KProgressHUD q() {
        mProgressDialog.show();
        Window w = mProgressDialog.getWindow();
        if (w != null) w.setDimAmount(dim);
        return this;
    }

    public void h() { if (mProgressDialog.isShowing()) mProgressDialog.dismiss(); }
}
