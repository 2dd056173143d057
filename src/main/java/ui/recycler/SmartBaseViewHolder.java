/*
 * Abstract base for rows showing a SmartModel; it binds ButterKnife views when constructed, and
 * subclasses implement bindSmart.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brimetor.ecooter.model.datamodel.SmartModel;

public abstract class SmartBaseViewHolder extends RecyclerView.ViewHolder {

    public SmartBaseViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }



    public abstract void bindSmart(SmartModel mSmartModel);



}
