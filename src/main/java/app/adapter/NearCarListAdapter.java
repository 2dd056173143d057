/*
 * Lists NearCarModel items in a RecyclerView with AdapterNearCarListHolder rows. Each holder gets
 * the click listener when it is created and fills itself in bindModel. Item ids are the row
 * positions.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.NearCarModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterNearCarListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import base.BaseAdapter2;

public class NearCarListAdapter extends BaseAdapter2<NearCarModel, AdapterNearCarListHolder> {
    public OnRecyclerItemClickListener listener;

    public NearCarListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position. For example, the item at index 2 has id 2 and gets a
        // different id after it moves.
        return position;
    }

    @Override
    public void onBindViewHolder(AdapterNearCarListHolder holder, int position) {
        NearCarModel model = getItem(position);
        // A null item skips bindModel, so a recycled row keeps the car it last showed.
        if (null != model) holder.bindModel(model);
    }

    @Override
    public AdapterNearCarListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder takes the listener as the field holds it at this moment.
        return new AdapterNearCarListHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }
}
