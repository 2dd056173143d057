/*
 * Lists MessageListModel items in a RecyclerView with AdapterMessageListHolder rows. Along with
 * the item, each bind passes the adapter's current selection mode and selection map to the holder,
 * so the setters here change how rows draw on their next bind.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.MessageListModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMessageListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import base.BaseAdapter2;

public class MessageListAdapter extends BaseAdapter2<MessageListModel, AdapterMessageListHolder> {
    public OnRecyclerItemClickListener listener;
    public boolean selectable;
    /**
     * Passed as-is to each bind, and null until setSelectedStates is called.
     */
    public SparseArray selectedStates;

    public MessageListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AdapterMessageListHolder holder, int position) {
        MessageListModel model = getItem(position);
        if (null != model) {
            // Selection state is read on every bind rather than at creation, so recycled rows
            // follow the latest mode and map.
            holder.bind(model, selectable, selectedStates);
        }
    }

    @Override
    public AdapterMessageListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterMessageListHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old look until they are
     * rebound or the data set is refreshed.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Like setSelectable, this only stores the reference. Visible rows change only after a rebind.
     */
    public void setSelectedStates(SparseArray selectedStates) {
        this.selectedStates = selectedStates;
    }
}
