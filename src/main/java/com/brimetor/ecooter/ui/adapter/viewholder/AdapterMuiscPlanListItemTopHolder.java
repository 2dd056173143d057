/*
 * Top row of the music plan list. A row click sets a keyed "top" tag on the item view and reports
 * the adapter position to the shared listener. bindMusicPlan shows or hides the select icon and
 * picks one of two name colors from the model's isSelect flag.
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

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.datamodel.MusicPlanModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.MusicPlanBaseViewHolder;

import common.BooleanUtil;

public class AdapterMuiscPlanListItemTopHolder extends MusicPlanBaseViewHolder {

    @BindView(2131296856)
    public ImageView mIvSelect;
    @BindView(2131297131)
    public TextView mTvName;

    /**
     * Set only by the inflating constructor, after the click handler exists. The handler reads it
     * when clicked, so clicks on a holder built from a bare View do nothing.
     */
    public OnRecyclerItemClickListener itemClickListener;

    public AdapterMuiscPlanListItemTopHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener itemClickListener) {
        this(inflater.inflate(2131493012, parent, false));

        this.itemClickListener = itemClickListener;
    }

    public AdapterMuiscPlanListItemTopHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    v.setTag(2131297481, "top");
                    itemClickListener.onClick(v, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bindMusicPlan(MusicPlanModel model) {
        // Both branches are needed because holders are reused. INVISIBLE keeps the icon's layout
        // space, unlike GONE.
        if (BooleanUtil.isTrue(model.getIsSelect())) {
            mIvSelect.setVisibility(View.VISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(EApplication.getInstance2(), 2131100581));
        } else {
            mIvSelect.setVisibility(View.INVISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(EApplication.getInstance2(), 2131100575));
        }

    }
}
