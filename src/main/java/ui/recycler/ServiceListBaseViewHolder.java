/*
 * Abstract base for service list rows; it binds ButterKnife views when constructed, and subclasses
 * implement bindServiceList.
 */
package ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brimetor.ecooter.model.ServiceListModel;

/**
 * Service 列表項目 ViewHolder
 */
public abstract  class ServiceListBaseViewHolder extends RecyclerView.ViewHolder {

    public ServiceListBaseViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);

    }

    public abstract void  bindServiceList(ServiceListModel mServiceListModel);

}
