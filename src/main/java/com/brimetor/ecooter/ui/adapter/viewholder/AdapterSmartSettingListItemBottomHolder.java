/*
 * Holds the trailing add-button row of the smart settings list. The three-argument constructor
 * inflates the bottom layout and delegates to the View constructor, which binds btnAdd and
 * forwards its clicks to the listener with the adapter position.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.datamodel.SmartModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.SmartBaseViewHolder;

public class AdapterSmartSettingListItemBottomHolder extends SmartBaseViewHolder {

    @BindView(R.id.btnAdd)
    public Button btnAdd;

    public OnRecyclerItemClickListener listener;

    public AdapterSmartSettingListItemBottomHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
        this(inflater.inflate(R.layout.smart_music_list_item_bottom, parent, false));

        this.listener = listener;
    }


    public AdapterSmartSettingListItemBottomHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The "bottom" marker under recycler_view_tag_switch lets the listener tell
                    // this button from views in other rows; it is set only when a listener exists.
                    v.setTag(R.id.recycler_view_tag_switch,"bottom");
                    listener.onClick(v, getAdapterPosition());
                }
            }
        });
    }

    /**
     * The row shows no model data, so binding does nothing.
     */
    @Override
    public void bindSmart(SmartModel smartModel) {

    }
}
