/*
 * Header row of the sound file list, holding one title view. It ignores the model and shows one of
 * two string resources chosen by alternateName. It wires no clicks.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;

import ui.recycler.SoundFileBaseViewHolder;

public class AdapterMuiscFileListItemTopHolder extends SoundFileBaseViewHolder {

    @BindView(2131297904)
    public TextView mTvTypeName;

    /**
     * Set by the inflating constructor. A holder built from the View constructor alone keeps false
     * and shows the false-branch string.
     */
    public boolean alternateName;

    public AdapterMuiscFileListItemTopHolder(LayoutInflater inflater, ViewGroup parent, boolean alternateName) {
        this(inflater.inflate(2131493009, parent, false));

        this.alternateName = alternateName;
    }

    public AdapterMuiscFileListItemTopHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindSoundFile(SoundFileModel model) {
        mTvTypeName.setText(alternateName ? 2131820985 : 2131820874);
    }
}
