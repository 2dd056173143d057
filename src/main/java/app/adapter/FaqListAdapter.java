/*
 * Lists FaqInfoModel items in a RecyclerView with FaqViewHolder rows. Each holder gets the click
 * listener when it is created and fills itself in bindFaq.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.FaqInfoModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.FaqViewHolder;
import base.BaseAdapter2;

public class FaqListAdapter extends BaseAdapter2<FaqInfoModel, FaqViewHolder> {
    public OnRecyclerItemClickListener listener;

    public FaqListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        FaqInfoModel infoModel = getItem(position);
        // A null item skips bindFaq, so a recycled row keeps the FAQ it last showed.
        if (null != infoModel) holder.bindFaq(infoModel);
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is handed the current listener, and later changes to the field do not reach
        // it.
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }
}
