/*
 * Shows a list of BlueTestInfo items in a RecyclerView, with each row a ClickableServiceViewHolder
 * that gets the adapter's click listener when it is created. Binding hands the item to the
 * holder's data binding through setTestInfo.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.BlueTestInfo;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.ClickableServiceViewHolder;
import base.BaseAdapter2;

public class BlueTestListAdapter extends BaseAdapter2<BlueTestInfo, ClickableServiceViewHolder> {
    /**
     * Each holder receives the value this field holds when onCreateViewHolder runs, so reassigning
     * it later does not reach holders already built.
     */
    public OnRecyclerItemClickListener listener;

    public BlueTestListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ClickableServiceViewHolder holder, int position) {
        BlueTestInfo blueTestInfo = getItem(position);
        // A null item skips the binding call, so a recycled holder keeps whatever test info it
        // last showed.
        if (null != blueTestInfo) {
            holder.getBinding().setTestInfo(blueTestInfo);
        }
    }

    @Override
    public ClickableServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClickableServiceViewHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }
}
