/*
 * Lists SmartModel items in a RecyclerView whose first, middle and last rows use different
 * holders. getItemViewType derives the type from the position and the list size.
 * onCreateViewHolder builds the top, center or bottom holder with the click listener, and each
 * holder fills itself in bindSmart.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.datamodel.SmartModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterSmartSettingListItemBottomHolder;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterSmartSettingListItemCenterHolder;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterSmartSettingListItemTopHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.SmartBaseViewHolder;
import base.BaseAdapter2;

public class SmartSettingListAdapter extends BaseAdapter2<SmartModel, SmartBaseViewHolder> {
    public OnRecyclerItemClickListener listener;

    public SmartSettingListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SmartBaseViewHolder holder, int position) {
        SmartModel smartModel = getItem(position);
        // Returns early on a null item, so the holder keeps whatever it showed before.
        if (null == smartModel) return;
        holder.bindSmart(smartModel);
    }

    @Override
    public SmartBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SmartBaseViewHolder holder = null;
        // Java matches the exact cases first whatever their order, so default only catches values
        // other than 0 and 2. Those, including 1, get the center holder.
        switch (viewType) {
            case 1:
            default:
                holder = new AdapterSmartSettingListItemCenterHolder(LayoutInflater.from(parent.getContext()), parent, listener);
                break;
            case 2:
                holder = new AdapterSmartSettingListItemBottomHolder(LayoutInflater.from(parent.getContext()), parent, listener);
                break;
            case 0:
                holder = new AdapterSmartSettingListItemTopHolder(LayoutInflater.from(parent.getContext()), parent, listener);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The last-position check runs first, so it wins over position 0. With one item, position
        // 0 is also the last one and gets type 2 (bottom). With three items the types are 0, 1 and
        // 2.
        if (position == items.size() - 1) {
            return 2;
        }
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
