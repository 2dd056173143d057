/*
 * Holds one named entry in the smart settings list, with a delete button revealed by swiping. The
 * View constructor binds the views and attaches two click handlers that report to the listener
 * with the adapter position. bindSmart shows the name and marks the row selected or not, as
 * SoundFileDataUtil decides.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.SoundFileDataUtil;
import com.brimetor.ecooter.model.datamodel.SmartModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import ui.recycler.SmartBaseViewHolder;

public class AdapterSmartSettingListItemCenterHolder extends SmartBaseViewHolder {

    @BindView(R.id.btnDel)
    public Button mBtnDel;
    @BindView(R.id.swipeMenuLayout)
    public SwipeMenuLayout mSwipeMenuLayout;

    @BindView(R.id.ivSelect)
    public ImageView mIvSelect;

    @BindView(R.id.tvName)
    public TextView mTvName;

    public OnRecyclerItemClickListener listener;

    public AdapterSmartSettingListItemCenterHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
        this(inflater.inflate(R.layout.smart_music_list_item, parent, false));

        this.listener = listener;
    }


    public AdapterSmartSettingListItemCenterHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // Two keyed tags travel with the click: a delete marker and this row's
                // SwipeMenuLayout, so the listener can reach the swipe menu without looking the
                // row up.
                v.setTag(R.id.listener_tag_delete, "delMusicPlan");
                v.setTag(R.id.recycler_view_tag_swipe_layout, mSwipeMenuLayout);
                listener.onClick(v, getAdapterPosition());
            }
        });

        // Row clicks pass itemView without these tags, which separates them from delete clicks.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onClick(v, getAdapterPosition());
            }
        });
    }

    @Override
    public void bindSmart(SmartModel smartModel) {

        // smartModel must be non-null, since getName is called on it directly.
        mTvName.setText(smartModel.getName());

        if (SoundFileDataUtil.getInstance().isSmartSelect(smartModel)) {
            // Both branches set visibility and color, so a recycled row never keeps the other
            // state. INVISIBLE keeps the image's space, so the name does not shift.
            mIvSelect.setVisibility(View.VISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(EApplication.getInstance2(),R.color.colorPrimary));
        } else {
            mIvSelect.setVisibility(View.INVISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(EApplication.getInstance2(),R.color.font_color_sub));
        }
    }


}
