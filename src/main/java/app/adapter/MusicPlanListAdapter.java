/*
 * Lists MusicPlanModel items in a RecyclerView where the first row uses a top holder and every
 * later row a bottom holder. getItemViewType picks the type from the position alone.
 * onCreateViewHolder builds the matching holder with the click listener, and each holder fills
 * itself in bindMusicPlan.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.datamodel.MusicPlanModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMuiscPlanListItemBottomHolder;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMuiscPlanListItemTopHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.MusicPlanBaseViewHolder;
import base.BaseAdapter2;

public class MusicPlanListAdapter extends BaseAdapter2<MusicPlanModel, MusicPlanBaseViewHolder> {
    public OnRecyclerItemClickListener listener;

    public MusicPlanListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MusicPlanBaseViewHolder holder, int position) {
        MusicPlanModel model = getItem(position);
        // Returns early on a null item, so a recycled holder keeps the plan it last showed.
        if (null == model) return;
        holder.bindMusicPlan(model);
    }

    @Override
    public MusicPlanBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MusicPlanBaseViewHolder holder = null;
        // Type 0 builds the top holder. Type 1, and any other value, builds the bottom holder.
        switch (viewType) {
            case 0:
                holder = new AdapterMuiscPlanListItemTopHolder(LayoutInflater.from(parent.getContext()), parent, listener);
                break;
            case 1:
            default:
                holder = new AdapterMuiscPlanListItemBottomHolder(LayoutInflater.from(parent.getContext()), parent, listener);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the position. For example, with four items, position 0 is type
        // 0 and positions 1 to 3 are type 1. Inserting a row at index 0 therefore changes the type
        // of the row that used to be first.
        if (position == 0) {
            return 0;
        }
        return 1;
    }
}
