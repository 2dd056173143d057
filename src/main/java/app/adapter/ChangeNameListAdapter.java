/*
 * Lists CarChangeNameModel items in a RecyclerView with AdapterChangeNameListHolder rows. A click
 * listener is attached to each row's root view once, when the holder is created, and the item is
 * bound later through bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.CarChangeNameModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterChangeNameListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import base.BaseAdapter2;

public class ChangeNameListAdapter extends BaseAdapter2<CarChangeNameModel, AdapterChangeNameListHolder> {
    public OnRecyclerItemClickListener listener;

    public ChangeNameListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AdapterChangeNameListHolder holder, int position) {
        // There is no null check, so whatever getItem returns reaches the holder's bind.
        holder.bind(getItem(position));
    }

    @Override
    public AdapterChangeNameListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterChangeNameListHolder holder = new AdapterChangeNameListHolder(LayoutInflater.from(parent.getContext()), parent);
        // Registering a listener also marks the root view as clickable. It runs once per created
        // holder rather than on every bind, so recycled rows keep the same listener object.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return holder;
    }
}
