/*
 * Shows a full-screen popup that displays a phone number with cancel and confirm buttons, where
 * confirm dials the number. The most recent popup is kept in a static field so other code can
 * reach it. Both buttons dismiss the popup and clear that field only while it still points to this
 * popup. While the popup is up, an Activity host is dimmed to 0.9 alpha, and the dismiss listener
 * restores full alpha.
 */
package com.brimetor.ecooter.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import app.util.PackageUtil;
import app.util.ScreenUtil;
import com.brimetor.ecooter.ui.widget.common.ContentPopupWindow;

public class PopupUtil {
    /**
     * Each call to showPopupWindow replaces this reference without dismissing the popup it held
     * before.
     */
    public static ContentPopupWindow currentPopup;
    public static ContentPopupWindow getCurrentPopup() {
        return currentPopup;
    }

    public static void setCurrentPopup(ContentPopupWindow _currentPopup) {
        currentPopup = _currentPopup;
    }

    /**
     * Passes straight through to showPopupWindow; the content string is the phone number that
     * confirm dials.
     */
    public static void showPopup(Context context, View parentView, String content) {
        showPopupWindow(context, parentView, content);
    }


    public static void showPopupWindow(Context context, View parentView, String phone) {

        // The field is set before any listener is attached, so the identity checks in the click
        // handlers compare against this instance.
        final ContentPopupWindow popupWindow = PopupUtil.currentPopup = new ContentPopupWindow(context, R.layout.view_popup_content, LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT);

        final View view = popupWindow.getContentView();

        View cancelView = view.findViewById(R.id.popup_cancel);
        TextView contentTv = view.findViewById(R.id.popup_content_tv);
        Button confirmBtn = view.findViewById(R.id.popup_confirm);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss this popup, and clear the field only if it still holds this one.
                popupWindow.dismiss();
                if (PopupUtil.getCurrentPopup() == popupWindow) {
                    PopupUtil.setCurrentPopup(null);
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials before dismissing, and the dismiss listener then restores the background
                // alpha.
                PackageUtil.dialPhone(context, phone);
                popupWindow.dismiss();
                if (PopupUtil.getCurrentPopup() == popupWindow) {
                    PopupUtil.setCurrentPopup(null);
                }
            }
        });
        contentTv.setText(phone);

        // 设置消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha is changed only for Activity contexts, so any other context sees no
                // dimming.
                if (context instanceof Activity) {
                    ScreenUtil.setBackgroundAlpha((Activity) context, 1f);
                }
            }
        });

        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

        // Dimming is applied after showAtLocation. A dismissal by any path, including both
        // buttons, runs the listener that undoes it.
        if (context instanceof Activity) {
            ScreenUtil.setBackgroundAlpha((Activity) context, 0.9f);
        }

    }

}
