/*
 * Lists CarLossItemModel items in a RecyclerView with AdapterCarLossListHolder rows. Each holder
 * is built from the inflater and the parent only, and fills itself from the item in bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.CarLossItemModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterCarLossListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import base.BaseAdapter2;

public class CarLossListAdapter extends BaseAdapter2<CarLossItemModel, AdapterCarLossListHolder> {
    public OnRecyclerItemClickListener listener;

    public CarLossListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AdapterCarLossListHolder holder, int position) {
        // The item from getItem goes to bind unchecked, so any null handling is left to the
        // holder.
        holder.bind(getItem(position));
    }

    @Override
    public AdapterCarLossListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is built without the listener field, so it gets only the inflater and the
        // parent.
        return new AdapterCarLossListHolder(LayoutInflater.from(parent.getContext()), parent);
    }
}
