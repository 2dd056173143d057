/*
 * Shows a drop-down popup under an anchor view that lists strings through an ArrayAdapter. Item
 * taps, clicks on a bottom view and dismissals are passed to listeners supplied by the caller. The
 * popup and adapter are built on the first show and reused afterward, and each later show only
 * refreshes the adapter over the same list.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brimetor.ecooter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含String类型的列表Item
 */

public class StringListPopup {
    public Activity activity;

    public PopupWindow.OnDismissListener dismissListener;
    public ContentPopupWindow popup;
    public ArrayAdapter<String> adapter;
    public List<String> items = new ArrayList<>();

    public View.OnClickListener clickListener;
    public AdapterView.OnItemClickListener itemClickListener;

    public View anchorView;

    public StringListPopup(Activity activity, View anchorView, List<String> items,
                           AdapterView.OnItemClickListener onItemClickListener,
                           PopupWindow.OnDismissListener onDismissListener,
                           View.OnClickListener clickListener) {
        this.activity = activity;
        this.items = items;
        this.itemClickListener = onItemClickListener;
        this.dismissListener = onDismissListener;
        this.clickListener = clickListener;
        this.anchorView = anchorView;
    }

    /**
     * The dismiss listener is optional, so a null one is skipped.
     */
    private void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public void show() {
        if (popup == null) {
            // Uses the anchor's laid-out width, for example 320 px gives a 320 px popup; an anchor
            // that is not yet laid out reports 0.
            int width = anchorView != null ? anchorView.getWidth() : WindowManager.LayoutParams.MATCH_PARENT;
            popup = new ContentPopupWindow(activity, 2131493184, width, WindowManager.LayoutParams.WRAP_CONTENT);
            View root = popup.getContentView();
            ListView listView = root.findViewById(R.id.list);
            listView.setOnItemClickListener(itemClickListener);
            root.findViewById(R.id.popup_bottom).setOnClickListener(clickListener);
            // A null or empty list at first show creates no adapter, and later shows never create
            // one, so items added afterward are not displayed.
            if (items != null && !items.isEmpty()) {
                // ArrayAdapter reads the caller's list directly, so in-place changes appear after
                // notifyDataSetChanged.
                adapter = new ArrayAdapter<>(activity, 2131493185, R.id.tv_item_text, items);
                listView.setAdapter(adapter);
            }
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Set again on every show so that dismissal reaches the caller's listener rather than
        // ContentPopupWindow's empty one.
        popup.setOnDismissListener(() -> {
            StringListPopup.this.notifyDismiss();
        });
        // Without an anchor, the popup drops down from the activity's decor view.
        popup.showAsDropDown(anchorView != null ? anchorView : activity.getWindow().getDecorView());
    }
}
