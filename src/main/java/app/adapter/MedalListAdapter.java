/*
 * Lists medal entries in a RecyclerView with two holder kinds, both bound through bindMedal. Each
 * item's getItemType decides its view type. Type 2 is built as MedalViewHolder, and every other
 * type as AdapterMedalListHolder. Both kinds receive the click listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.MedalInfoViewModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMedalListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.MedalBaseViewHolder;
import ui.recycler.MedalViewHolder;
import base.BaseAdapter2;

public class MedalListAdapter extends BaseAdapter2<MedalInfoViewModel, MedalBaseViewHolder> {
    public OnRecyclerItemClickListener listener;
    public MedalListAdapter(OnRecyclerItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the items list directly rather than through getItem, so every position must hold a
        // non-null entry. The returned integer goes straight to onCreateViewHolder.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(MedalBaseViewHolder holder, int position) {
        MedalInfoViewModel viewModel = getItem(position);
        if(null != viewModel){
            // A null item skips bindMedal, so a recycled holder keeps its previous content.
            holder.bindMedal(viewModel);
        }
    }

    @Override
    public MedalBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MedalBaseViewHolder viewHolder = null;
        // Only 2 picks MedalViewHolder. For example, an item whose type is 1, 0 or 5 falls through
        // to AdapterMedalListHolder.
        switch (viewType){
            case 2:
                viewHolder = new MedalViewHolder(LayoutInflater.from(parent.getContext()), parent, listener);
                break;
            case 1:
            default:
                viewHolder = new AdapterMedalListHolder(LayoutInflater.from(parent.getContext()), parent, listener);
                break;
        }
        return viewHolder;
    }
}
