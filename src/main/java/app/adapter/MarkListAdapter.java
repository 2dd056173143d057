/*
 * Lists MarkInfoModel items in a RecyclerView with AdapterMarkListHolder rows. Each holder gets
 * the click listener and the divider flag when it is created, and fills itself in bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.MarkInfoModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMarkListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import base.BaseAdapter2;

public class MarkListAdapter extends BaseAdapter2<MarkInfoModel, AdapterMarkListHolder> {
    public OnRecyclerItemClickListener listener;
    /**
     * Handed to each holder in onCreateViewHolder, so changing it after holders exist only affects
     * new ones.
     */
    public boolean showDivider;

    public MarkListAdapter(OnRecyclerItemClickListener listener, boolean showDivider) {
        this.listener = listener;
        this.showDivider = showDivider;
    }

    @Override
    public void onBindViewHolder(AdapterMarkListHolder holder, int position) {
        MarkInfoModel model = getItem(position);
        // A null item skips bind, so a recycled row keeps its previous mark.
        if (null != model) holder.bind(model);
    }

    @Override
    public AdapterMarkListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener and showDivider are passed in as they stand at creation, not at bind time.
        return new AdapterMarkListHolder(LayoutInflater.from(parent.getContext()), parent, listener, showDivider);
    }
}
