/*
 * Lists CarShareInfo items in a RecyclerView with AdapterCarListHolder rows. Each holder gets the
 * click listener when it is created and fills itself from the item in bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterCarListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import base.BaseAdapter2;

public class CarListAdapter extends BaseAdapter2<CarShareInfo, AdapterCarListHolder> {
    /**
     * The field is read once per created holder, so a new value only applies to holders made after
     * the change.
     */
    public OnRecyclerItemClickListener listener;

    public CarListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AdapterCarListHolder holder, int position) {
        // There is no null check here, so any null handling is left to the holder's bind.
        holder.bind(getItem(position));
    }

    @Override
    public AdapterCarListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterCarListHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }
}
