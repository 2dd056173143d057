/*
 * Bottom row of the music plan list. A row click tags the row with "bottom", and a click on
 * btnTest tags the button with "test" under a different tag key. Both report the adapter position
 * to the shared listener. bindMusicPlan only toggles the select icon and name color, based on the
 * model's isSelect flag as read by BooleanUtil.isTrue.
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

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.datamodel.MusicPlanModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.MusicPlanBaseViewHolder;

import common.BooleanUtil;

public class AdapterMuiscPlanListItemBottomHolder extends MusicPlanBaseViewHolder {

    @BindView(2131296856)
    public ImageView mIvSelect;
    @BindView(2131297131)
    public TextView mTvName;
    @BindView(2131296467)
    public Button btnTest;

    /**
     * Assigned after the View constructor has attached both handlers. They read it at click time
     * and skip the callback while it is null.
     */
    public OnRecyclerItemClickListener itemClickListener;

    public AdapterMuiscPlanListItemBottomHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener itemClickListener) {
        this(inflater.inflate(2131493010, parent, false));

        this.itemClickListener = itemClickListener;
    }

    public AdapterMuiscPlanListItemBottomHolder(View itemView) {
        super(itemView);

        // Runs before the listeners so btnTest is bound when its listener is attached.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    v.setTag(2131297481, "bottom");
                    itemClickListener.onClick(v, getAdapterPosition());
                }
            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    v.setTag(2131297489, "test");
                    itemClickListener.onClick(v, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bindMusicPlan(MusicPlanModel model) {
        // Both branches set icon and color, because a reused holder would otherwise keep the
        // previous row's state.
        if (BooleanUtil.isTrue(model.getIsSelect())) {
            mIvSelect.setVisibility(View.VISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(EApplication.getInstance2(), 2131100581));
        } else {
            mIvSelect.setVisibility(View.INVISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(EApplication.getInstance2(), 2131100575));
        }
    }
}
