/*
 * Shows a full-screen popup that lists Bluetooth devices by name and address, and passes row taps
 * to a listener supplied by the caller. The device list is the same object the adapter reads, so a
 * caller changes it in place and then calls notifyAdapter or show to redraw the rows. The first
 * show inflates the popup and builds the adapter, and a later show while it is still open only
 * refreshes the rows. Dismissing the popup restores the background alpha and nulls both the popup
 * and the adapter, so the next show inflates a fresh one.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brimetor.ecooter.R;

import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设备列表
 */

public class BluetoothDevicePopup {
    public ContentPopupWindow popup;
    public List<BluetoothDevice> devices = new ArrayList<>();
    public Activity activity;
    public AdapterView.OnItemClickListener itemClickListener;
    public BluetoothDeviceAdapter adapter;

    public BluetoothDevicePopup(Activity activity, List<BluetoothDevice> devices, AdapterView.OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.devices = devices;
        this.itemClickListener = itemClickListener;
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public BluetoothDevice getDevice(int position) {
        // Returns null when there is no list or the position is past the end, for example position
        // 3 with 3 devices.
        if (devices == null || devices.size() <= position) return null;
        return devices.get(position);
    }

    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void show() {
        if (popup == null) {
            // The popup fills the window in both directions, and the numeric id is the layout it
            // inflates as content.
            popup = new ContentPopupWindow(activity, 2131493103, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View root = popup.getContentView();
            ListView listView = root.findViewById(R.id.list);
            listView.setOnItemClickListener(itemClickListener);
            // With a null list no adapter is set, so notifyAdapter does nothing and the list view
            // stays empty.
            if (devices != null) {
                adapter = new BluetoothDeviceAdapter(activity, devices);
                listView.setAdapter(adapter);
            }
        } else {
            notifyAdapter();
        }
        // This replaces the empty listener ContentPopupWindow installs; clearing adapter and popup
        // here is what makes the next show rebuild instead of reuse.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtil.setBackgroundAlpha(activity, 1.0f);
                adapter = null;
                popup = null;
            }
        });
        // Centered over the activity's decor view, then the activity window is dimmed to 0.9 until
        // the popup is dismissed.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ScreenUtil.setBackgroundAlpha(activity, 0.9f);
    }

    /**
     * Inner class reading the same list reference as the popup, so in-place edits appear after
     * notifyDataSetChanged.
     */
    public class BluetoothDeviceAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public Context context;
        public List<BluetoothDevice> devices;

        public BluetoothDeviceAdapter(Context context, List<BluetoothDevice> devices) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.devices = devices;
        }

        public class DeviceViewHolder {
            public TextView nameView;
            public TextView addressView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceViewHolder holder;
            // Rows are inflated only when there is no recycled view, and the holder stored in the
            // tag avoids repeated findViewById calls.
            if (convertView == null) {
                holder = new DeviceViewHolder();
                convertView = inflater.inflate(2131493104, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
                convertView.setTag(holder);
            } else {
                holder = (DeviceViewHolder) convertView.getTag();
            }
            // A position past the end or a null device returns the row without setting either
            // text.
            if (devices != null && devices.size() > position) {
                BluetoothDevice device = devices.get(position);
                if (device == null) return convertView;
                holder.nameView.setText(device.getName());
                holder.addressView.setText(device.getAddress());
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows, so getView is not asked for any row.
            return devices == null ? 0 : devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just row positions, so they are not stable across list changes.
            return position;
        }
    }
}
