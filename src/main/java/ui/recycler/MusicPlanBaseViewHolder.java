/*
 * Abstract base for music plan rows; it binds ButterKnife views in its constructor, and subclasses
 * supply bindMusicPlan.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brimetor.ecooter.model.datamodel.MusicPlanModel;

public abstract class MusicPlanBaseViewHolder extends RecyclerView.ViewHolder {

    public MusicPlanBaseViewHolder(View v) {
        super(v);
        // Runs before subclass field initializers, which execute after this constructor returns.
        ButterKnife.bind(this, v);

    }

    public abstract void bindMusicPlan(MusicPlanModel mMusicPlanModel);


}
