/*
 * Footer row of the sound file list, holding only a "more" button. A click sets a keyed "bottom"
 * tag on the button and reports the adapter position to the shared listener. bindSoundFile changes
 * nothing, so the footer looks the same for any model.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.SoundFileBaseViewHolder;

public class AdapterMuiscFileListItemBottomHolder extends SoundFileBaseViewHolder {

    @BindView(2131296385)
    public Button mBtnMore;

    /**
     * Set only by the inflating constructor, after the button handler exists. The handler reads it
     * when clicked, and while it is null a click does nothing.
     */
    public OnRecyclerItemClickListener itemClickListener;

    public AdapterMuiscFileListItemBottomHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener itemClickListener) {
        this(inflater.inflate(2131493007, parent, false));

        this.itemClickListener = itemClickListener;
    }

    public AdapterMuiscFileListItemBottomHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    view.setTag(2131297481, "bottom");
                    itemClickListener.onClick(view, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bindSoundFile(SoundFileModel model) {

    }

}
