/*
 * Shows a full-screen popup anchored at the bottom that lists cars by name and serial, and passes
 * row taps to a listener supplied by the caller. Each row shows one of two images, depending on
 * whether the car's serial equals selectedSn. The serial is passed through a mask when the
 * car-info-hidden preference is on. Tapping the left text of the popup's title bar dismisses the
 * popup. A caller that changes the selection or edits the shared list should call show again so
 * that the adapter refreshes.
 */
package com.brimetor.ecooter.ui.widget.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.util.PrefsUtil;

import app.util.ScreenUtil;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆详情列表
 */

public class CarInfoPopup {
    public List<CarInfoModel> cars = new ArrayList<>();

    public ContentPopupWindow popup;
    public Activity activity;
    public AdapterView.OnItemClickListener itemClickListener;
    public CarInfoAdapter adapter;
    public String selectedSn;

    public CarInfoPopup(Activity activity, List<CarInfoModel> cars, AdapterView.OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.cars = cars;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only read when rows are drawn, so the new selection appears after the next show refreshes
     * the adapter.
     */
    public void setSelectedSn(String selectedSn) {
        this.selectedSn = selectedSn;
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Unlike BluetoothDevicePopup, dismiss only restores alpha here. Popup and adapter are kept
     * and later shows just refresh them. The adapter exists only if cars was non-null at first
     * show.
     */
    public void show() {
        if (popup == null) {
            // Fills the window; the numeric id is the content layout passed to ContentPopupWindow.
            popup = new ContentPopupWindow(activity, 2131493105, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View root = popup.getContentView();
            ListView listView = root.findViewById(R.id.list);
            TitleView titleView = root.findViewById(R.id.title);
            // Wired on the title's left text view; TitleView's own activity-finishing handler sits
            // on the separate v_left view, not this one.
            titleView.getTvLeft().setOnClickListener(this::dismissOnClick);
            listView.setOnItemClickListener(itemClickListener);
            // A null list at first show means no adapter is ever created for this popup, since
            // later shows only refresh an existing adapter.
            if (cars != null) {
                adapter = new CarInfoAdapter(activity, cars);
                listView.setAdapter(adapter);
            }
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Set again on every show, replacing ContentPopupWindow's empty listener, and it only
        // restores the window alpha to 1.0.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtil.setBackgroundAlpha(activity, 1.0f);
            }
        });
        // Anchored to the bottom of the decor view, and the window is then dimmed to 0.9 while the
        // popup is open.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ScreenUtil.setBackgroundAlpha(activity, 0.9f);
    }

    /**
     * Target of the title-bar method reference; popup is always non-null here because the listener
     * is attached only after popup is created.
     */
    private void dismissOnClick(View view) {
        popup.dismiss();
    }

    public class CarInfoAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public Context context;
        public List<CarInfoModel> cars;

        public CarInfoAdapter(Context context, List<CarInfoModel> cars) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.cars = cars;
        }

        public class CarViewHolder {
            public TextView nameView;
            public TextView snView;
            public ImageView iconView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CarViewHolder holder;
            if (convertView == null) {
                holder = new CarViewHolder();
                convertView = inflater.inflate(2131493106, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.snView = (TextView) convertView.findViewById(R.id.tv_sn);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_1);
                convertView.setTag(holder);
            } else {
                holder = (CarViewHolder) convertView.getTag();
            }
            // cars is non-null here because getCount returns 0 for a null list, so no row is
            // requested.
            CarInfoModel car = cars.get(position);
            if (car == null) return convertView;
            holder.nameView.setText(car.getCarName());
            // When the hidden preference is on, the serial goes through StringUtils.maskEnd with
            // 2, otherwise it is shown as stored.
            String sn = PrefsUtil.isCarInfoHidden(context) ? StringUtils.maskEnd(car.getCar_sn(), 2) : car.getCar_sn();
            // The prefix is joined with no separator, so serial AB12 displays as SNAB12.
            holder.snView.setText("SN" + sn);
            // The comparison uses the raw serial, so masking the displayed text does not affect
            // which row is marked.
            if (selectedSn != null && selectedSn.equals(car.getCar_sn())) {
                holder.iconView.setImageResource(2131624136);
            } else {
                holder.iconView.setImageResource(2131624036);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows.
            return cars == null ? 0 : cars.size();
        }

        @Override
        public Object getItem(int position) {
            return cars.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, not values derived from the car.
            return position;
        }
    }
}
