/*
 * Abstract base for sound file rows; it binds ButterKnife views when constructed, and subclasses
 * implement bindSoundFile.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brimetor.ecooter.model.datamodel.SoundFileModel;

public abstract class SoundFileBaseViewHolder extends RecyclerView.ViewHolder {

    public SoundFileBaseViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }



    public abstract void bindSoundFile(SoundFileModel mSoundFileModel);


}
