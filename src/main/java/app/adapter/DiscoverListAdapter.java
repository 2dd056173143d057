/*
 * Lists DiscoverInfoModel items in a RecyclerView with AdapterDiscoverListHolder rows. Each holder
 * gets the click listener when it is created and fills itself in bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.DiscoverInfoModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterDiscoverListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import base.BaseAdapter2;

public class DiscoverListAdapter extends BaseAdapter2<DiscoverInfoModel, AdapterDiscoverListHolder> {
    public OnRecyclerItemClickListener listener;

    public DiscoverListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AdapterDiscoverListHolder holder, int position) {
        DiscoverInfoModel model = getItem(position);
        // A null item skips bind, so a recycled row keeps its previous content.
        if (null != model) holder.bind(model);
    }

    @Override
    public AdapterDiscoverListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener field is read here, so only holders created after a change see the new
        // value.
        return new AdapterDiscoverListHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }
}
