/*
 * Lists PushSettingModel items in a RecyclerView with AdapterPushSettingListHolder rows. Each
 * row's data binding and its slip-button toggle are both set from the item on every bind. Holders
 * get the click listener when they are created.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimetor.ecooter.model.PushSettingModel;
import com.brimetor.ecooter.ui.adapter.viewholder.AdapterPushSettingListHolder;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import base.BaseAdapter2;

public class PushSettingListAdapter extends BaseAdapter2<PushSettingModel, AdapterPushSettingListHolder> {
    public OnRecyclerItemClickListener listener;

    public PushSettingListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AdapterPushSettingListHolder holder, int position) {
        PushSettingModel model = getItem(position);
        if (null != model) {
            // The binding gets the whole model, and the toggle is then set separately from
            // isReceiveOn.
            holder.getBinding().setPushSetting(model);
            // The toggle is set on every bind, so a recycled row cannot keep the on/off state of a
            // previous item.
            holder.getSlipButton().setCheck(model.isReceiveOn());
        }
    }

    @Override
    public AdapterPushSettingListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is handed to the holder once, at creation.
        return new AdapterPushSettingListHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }
}
