/*
 * A PopupWindow that inflates a layout as its content and applies a stored width and height. It
 * makes the popup focusable, lets a touch outside it dismiss it, and gives it a transparent
 * background. Callers read getContentView to find child views and usually replace the placeholder
 * dismiss listener.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ContentPopupWindow extends PopupWindow {
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public View contentView;


    /**
     * Keeps the field defaults: full width and wrap-content height.
     */
    public ContentPopupWindow(Context context, int layoutId) {
        super();
        inflateContent(context, layoutId);
    }

    public ContentPopupWindow(Context context, int layoutId, int width, int height) {
        super();
        // The size fields must be set before inflateContent, because that method reads them.
        this.width = width;
        this.height = height;
        inflateContent(context, layoutId);
    }


    //设置界面
    public final void inflateContent(Context context, int layoutId) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent means the layout root's layout_ attributes are not applied, and
        // the size comes from setWidth and setHeight instead.
        contentView = mInflater.inflate(layoutId, null);
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        //监听dismiss事件
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
}
