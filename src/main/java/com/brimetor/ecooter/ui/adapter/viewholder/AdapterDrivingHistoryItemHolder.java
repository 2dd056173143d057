/*
 * Binds one driving-history row: the inflated view is reached both through a data binding and
 * through ButterKnife fields, and each bind pushes the model into the data binding. Taps on the
 * swipe layout and on its delete button both go to the same AdapterView.OnItemClickListener with
 * the holder's adapter position, and the delete tap is marked by view tags. Whether the
 * power-consumption view shows is decided once per holder, at construction.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.DrivingHistoryListModel;
import com.brimetor.ecooter.util.CarModelUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import ui.recycler.DrivingHistoryViewHolder;

import app.databinding.DrivingHistoryItemBinding;

public class AdapterDrivingHistoryItemHolder extends DrivingHistoryViewHolder {

    @BindView(R.id.btn_del)
    public View mVDel;
    @BindView(R.id.swipe_menu_layout)
    public SwipeMenuLayout mSwipeMenuLayout;
    @BindView(R.id.v_power_consume)
    public View mPowerConsume;

    public DrivingHistoryItemBinding binding;

    public AdapterDrivingHistoryItemHolder(View view, final AdapterView.OnItemClickListener listener) {
        super(view);
        binding = DrivingHistoryItemBinding.bind(view);
        // ButterKnife has to run before the listener setup below, because mSwipeMenuLayout, mVDel
        // and mPowerConsume stay null until it fills them.
        ButterKnife.bind(this, view);

        mSwipeMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The parent argument is null because there is no AdapterView here. The
                    // position can be NO_POSITION (-1) while the item is being removed or a layout
                    // is pending.
                    listener.onItemClick(null, view, getAdapterPosition(), getItemId());
                }
            }
        });
        mVDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Tag the view so the listener can tell a delete click apart
                    view.setTag(R.id.menu_type, "del");
                    // This passes the row's own swipe layout to the listener through a second view
                    // tag.
                    view.setTag(R.id.menu_layout, mSwipeMenuLayout);
                    listener.onItemClick(null, view, getAdapterPosition(), getItemId());
                }
            }
        });
        if (CarModelUtil.isPlainCarPowerAllowed(view.getContext())) {
            mPowerConsume.setVisibility(View.VISIBLE);
        } else {
            mPowerConsume.setVisibility(View.GONE);
        }
    }

    public AdapterDrivingHistoryItemHolder(LayoutInflater inflater, ViewGroup parent, AdapterView.OnItemClickListener listener) {
        this(inflater.inflate(R.layout.adapter_driving_history_item, parent, false), listener);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void bindDrivingHistory(DrivingHistoryListModel drivingHistoryModel) {
        binding.setModel(drivingHistoryModel);
        // This applies the bound values to the views now instead of on the next frame, so a
        // recycled row does not briefly show the previous item.
        binding.executePendingBindings();
    }
}
