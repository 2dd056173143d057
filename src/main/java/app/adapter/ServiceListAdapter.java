/*
 * Lists ServiceListModel items in a RecyclerView. Items are bound through bindServiceList on a
 * ServiceListBaseViewHolder. Position 0 reports a different view type from the rest, but both
 * types are built as AdapterServiceLisItemHolder with the click listener and the divider flag.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.ServiceListModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterServiceLisItemHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.ServiceListBaseViewHolder;
import base.BaseAdapter2;

public class ServiceListAdapter extends BaseAdapter2<ServiceListModel, ServiceListBaseViewHolder> {
    public OnRecyclerItemClickListener listener;
    /**
     * Passed to each holder at creation, so changing it later affects only holders built
     * afterwards.
     */
    public boolean showDivider;

    public ServiceListAdapter(OnRecyclerItemClickListener listener, boolean showDivider) {
        this.listener = listener;
        this.showDivider = showDivider;
    }

    @Override
    public void onBindViewHolder(ServiceListBaseViewHolder holder, int position) {
        ServiceListModel model = getItem(position);
        // A null item skips bindServiceList, so a recycled row keeps its previous content.
        if (null != model) holder.bindServiceList(model);
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is type 0 and the rest are type 1. Because the types differ, RecyclerView
        // keeps the first row's holder in a separate recycling pool from the other rows, even
        // though the holder class is the same.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public ServiceListBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ServiceListBaseViewHolder viewHolder = null;
        // Only case 1 is listed, so type 0 falls to default and is built exactly like type 1.
        switch (viewType) {
            case 1:
            default:
                viewHolder = new AdapterServiceLisItemHolder(LayoutInflater.from(parent.getContext()), parent, listener, showDivider);
                break;
        }
        return viewHolder;
    }
}
