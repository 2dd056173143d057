/*
 * Builds its own view tree in onCreate: a white rounded card holding an icon, a title, a message
 * and a row of two buttons. The text and image setters store their value and call refresh. refresh
 * does nothing until onCreate has created the views and afterwards updates them in place, so these
 * setters work both before and after show. Both buttons send clicks to onClick, which picks the
 * listener belonging to the tapped button. The listener setters skip refresh because the listeners
 * are read only when a click happens.
 */
package com.brimetor.ecooter.ui.widget.sweetdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert dialog: an optional icon (by type), a title, a message and up to two buttons.
 * The confirm button always shows (default text OK); the cancel button shows once it has a text.
 * A button without a click listener just closes the dialog; one with a listener leaves closing to
 * it. Types: 0 plain, 1 error, 2 warning, 4 custom image (setCustomImage).
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    public int alertType;
    public String titleText, contentText, cancelText, confirmText;
    public int customImageRes;
    public OnSweetClickListener cancelClickListener, confirmClickListener;
    public ImageView iconView;
    public TextView titleView, contentView;
    public Button cancelButton, confirmButton;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, 0);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        // 16 dp in pixels: at density 2.0, pad is 32 px, the corner radius 16 px and the message's
        // top and bottom padding 16 px each.
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        iconView = new ImageView(c);
        titleView = new TextView(c);
        // The single-argument setTextSize takes scaled pixels, so the title follows the user's
        // font size.
        titleView.setTextSize(19);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        contentView = new TextView(c);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(c);
        confirmButton = new Button(c);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(iconView);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            // Clears the default window background so only the rounded card shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Applies everything set before the dialog was first shown.
        refresh();
    }

    /** Puts the current texts, icon and buttons on the views once they exist. */
    private void refresh() {
        // The views do not exist before onCreate, so setters called earlier only store their
        // values.
        if (titleView == null) {
            return;
        }
        // Example: type 2 gives the platform info icon, type 4 with no custom image (0) hides the
        // icon, and type 0 or any other value hides it too.
        int icon = alertType == 1 ? android.R.drawable.ic_dialog_alert
                : alertType == 2 ? android.R.drawable.ic_dialog_info
                : alertType == 4 ? customImageRes : 0;
        iconView.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        titleView.setText(titleText);
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        // The confirm button is never hidden; a null or empty text falls back to the platform OK
        // string.
        confirmButton.setText(TextUtils.isEmpty(confirmText) ? getContext().getString(android.R.string.ok) : confirmText);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener, so any view other than cancel counts as
        // confirm.
        OnSweetClickListener listener = v == cancelButton ? cancelClickListener : confirmClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            // Without a listener, the tap just closes the dialog.
            dismiss();
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setCustomImage(int drawableRes) {
        customImageRes = drawableRes;
        refresh();
        return this;
    }

    /**
     * No refresh is needed: onClick reads the listener at the time of the tap.
     */
    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }
}
