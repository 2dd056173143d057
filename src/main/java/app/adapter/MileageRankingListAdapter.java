/*
 * Lists MileageRankingModel items in a RecyclerView with AdapterMileageRankingListHolder rows.
 * Each holder gets the click listener when it is created and fills itself in bindData. Item ids
 * are the row positions.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.MileageRankingModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterMileageRankingListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import base.BaseAdapter2;

public class MileageRankingListAdapter extends BaseAdapter2<MileageRankingModel, AdapterMileageRankingListHolder> {
    public OnRecyclerItemClickListener listener;

    public MileageRankingListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself. For example, the row at index 3 has id 3, so an item's id
        // changes whenever it moves.
        return position;
    }

    @Override
    public void onBindViewHolder(AdapterMileageRankingListHolder holder, int position) {
        MileageRankingModel model = getItem(position);
        // A null item skips bindData, so a recycled row keeps the ranking it last showed.
        if (null != model) holder.bindData(model);
    }

    @Override
    public AdapterMileageRankingListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is captured at creation, so replacing the field later affects only new
        // holders.
        return new AdapterMileageRankingListHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }
}
