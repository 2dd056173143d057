/*
 * Holds one push-setting row with a SlipButton switch. The three-argument constructor inflates the
 * layout and delegates to the View constructor, which binds the switch and the data-binding
 * object; getBinding and getSlipButton expose them to the adapter. Each switch change is forwarded
 * to the listener with the adapter position.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.framework.widget.SlipButton;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import app.databinding.PushSettingBaseBinding;

public class AdapterPushSettingListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.btnPush)
    public SlipButton mSlipButton;

    public PushSettingBaseBinding binding;

    public OnRecyclerItemClickListener listener;

    public PushSettingBaseBinding getBinding() {
        return binding;
    }

    public SlipButton getSlipButton() {
        return mSlipButton;
    }


    public AdapterPushSettingListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
        this(inflater.inflate(R.layout.adapter_push_setting_list_item, parent, false));

        this.listener = listener;
    }

    public AdapterPushSettingListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        binding = (PushSettingBaseBinding) DataBindingUtil.bind(itemView);

        mSlipButton.setOnChangedListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(boolean switchOn) {
        // With no listener the change is dropped and the tag is left unchanged.
        if (null == listener) {
            return;
        }

        // The listener receives only a view and a position, so the new state rides on the switch's
        // tag and must be written before onClick.
        mSlipButton.setTag(R.id.recycler_view_tag_switch, switchOn);
        listener.onClick(mSlipButton, getAdapterPosition());
    }
}
