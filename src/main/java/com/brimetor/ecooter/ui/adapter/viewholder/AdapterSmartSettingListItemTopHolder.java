/*
 * Holds the leading row of the smart settings list. The three-argument constructor inflates the
 * top layout and delegates to the View constructor, which binds the selection image and the name,
 * and sends row clicks to the listener with the adapter position. bindSmart only reflects
 * selection; the row's name text is never set here.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import ui.recycler.SmartBaseViewHolder;

public class AdapterSmartSettingListItemTopHolder extends SmartBaseViewHolder {

    @BindView(R.id.ivSelect)
    public ImageView mIvSelect;

    @BindView(R.id.tvName)
    public TextView mTvName;

    public OnRecyclerItemClickListener listener;

    public AdapterSmartSettingListItemTopHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
        this(inflater.inflate(R.layout.smart_music_list_item_top, parent, false));

        this.listener = listener;
    }


    public AdapterSmartSettingListItemTopHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The "top" marker under recycler_view_tag_switch tells the listener this row
                    // was clicked; it is written only when a listener exists.
                    v.setTag(R.id.recycler_view_tag_switch,"top");
                    listener.onClick(v, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bindSmart(SmartModel smartModel) {
        // Follows the same selection rule and colors as the center row. smartModel is handed
        // straight to isSmartSelect, and both branches set both views, so a recycled row is reset.
        if (SoundFileDataUtil.getInstance().isSmartSelect(smartModel)) {
            mIvSelect.setVisibility(View.VISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(EApplication.getInstance2(),R.color.colorPrimary));
        } else {
            mIvSelect.setVisibility(View.INVISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(EApplication.getInstance2(),R.color.font_color_sub));
        }
    }

}
