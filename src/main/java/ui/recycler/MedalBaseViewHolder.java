/*
 * Abstract base for medal rows; each subclass decides how a MedalInfoViewModel is shown by
 * implementing bindMedal.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimetor.ecooter.model.MedalInfoViewModel;

public abstract class MedalBaseViewHolder extends RecyclerView.ViewHolder {

    public MedalBaseViewHolder(View v) {
        super(v);
    }

    public abstract void bindMedal(MedalInfoViewModel medalInfoViewModel);


}
