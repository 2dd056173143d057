/*
 * Lists CarShareInfo items in a RecyclerView with AdapterCarShareListHolder rows. Each holder gets
 * the click listener when it is created and binds itself from the item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterCarShareListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import base.BaseAdapter2;

public class CarShareListAdapter extends BaseAdapter2<CarShareInfo, AdapterCarShareListHolder> {
    /**
     * Each holder is handed this value when it is created, so replacing it later does not reach
     * holders already built.
     */
    public OnRecyclerItemClickListener listener;

    public CarShareListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AdapterCarShareListHolder holder, int position) {
        // The item goes to bind with no null check, so any null handling is left to the holder.
        holder.bind(getItem(position));
    }

    @Override
    public AdapterCarShareListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterCarShareListHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }
}
