/*
 * Shows a driving history list that mixes three row kinds. The kind is chosen per item by the
 * integer its ItemType enum yields. getItemViewType reports that integer, onCreateViewHolder maps
 * it to a holder class, and onBindViewHolder binds the item and then shows or hides the holder's
 * progress indicator. Only the last holder kind receives the AdapterView click listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brimetor.ecooter.model.DrivingHistoryListModel;
import com.brimetor.ecooter.model.viewmodel.DrivingHistoryListViewModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterDrivingHistoryItemHolder;

import ui.recycler.DrivingHistoryItemViewHolder;
import ui.recycler.DrivingHistoryProgressViewHolder;
import ui.recycler.DrivingHistoryViewHolder;
import base.BaseAdapter2;

public class DrivingHistoryListAdapter extends BaseAdapter2<DrivingHistoryListModel, DrivingHistoryViewHolder> {
    public AdapterView.OnItemClickListener listener;

    public DrivingHistoryListAdapter(AdapterView.OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the backing items list directly, so the entry at each position must be non-null.
        // The result must be one of the integers handled in onCreateViewHolder, or the default
        // branch applies.
        return items.get(position).getItemType().value();
    }

    @Override
    public void onBindViewHolder(DrivingHistoryViewHolder holder, int position) {
        DrivingHistoryListModel item = getItem(position);
        holder.bindDrivingHistory(item);
        // The progress indicator is hidden only when the item is a DIVINGITEM with a BOTTOM
        // indicator. Every other combination shows it, and it is set on each bind so recycled
        // holders never keep the state from an earlier item.
        if(item.getItemType() == DrivingHistoryListViewModel.ItemType.DIVINGITEM &&
                item.getIndicator() == DrivingHistoryListViewModel.Indicator.BOTTOM){
            holder.hideProgress();
        }else{
            holder.showProgress();
        }
    }

    @Override
    public DrivingHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DrivingHistoryViewHolder holder = null;
        // Type 0 gives the progress holder and type 1 the item holder. Type 2, and any other
        // value, gives AdapterDrivingHistoryItemHolder, which is the only one that takes the click
        // listener.
        switch (viewType) {
            case 0:
                holder = new DrivingHistoryProgressViewHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            case 1:
                holder = new DrivingHistoryItemViewHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            case 2:
            default:
                holder = new AdapterDrivingHistoryItemHolder(LayoutInflater.from(parent.getContext()), parent, listener);
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
