/*
 * Holds one service-list row with collect and call actions. The four-argument constructor inflates
 * the row, binds views through ButterKnife and data binding, and attaches three click handlers
 * that all report to one listener with the adapter position. The listener tells the handlers apart
 * by the clicked view's tag or by receiving itemView itself. bindServiceList fills the row from a
 * ServiceListModel, and updateCollectDrawable can be called on its own to refresh only the collect
 * icon.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.ServiceListModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import ui.recycler.ServiceListBaseViewHolder;

import common.BooleanUtil;

import app.databinding.ServiceListItemBinding;

public class AdapterServiceLisItemHolder extends ServiceListBaseViewHolder {
    @BindView(R.id.tvCollect)
    public TextView mTvCollect;

    @BindView(R.id.tvCall)
    public TextView mTvCall;

    @BindView(R.id.tvNearTag)
    public TextView mTvNearTag;

    @BindView(R.id.vLine)
    public View mVLine;

    @BindView(R.id.ivSelect)
    public ImageView mIvSelect;

    @BindView(R.id.ivType)
    public ImageView mIvType;

    public OnRecyclerItemClickListener listener;

    public ServiceListItemBinding binding;

    /**
     * Set in the four-argument constructor; when false, bindServiceList hides the divider and the
     * selection image.
     */
    public boolean selectable;

    public AdapterServiceLisItemHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener, boolean selectable) {
        this(inflater.inflate(R.layout.adapter_service_list_item, parent, false));

        this.listener = listener;
        this.selectable = selectable;
    }

    public AdapterServiceLisItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        binding = (ServiceListItemBinding) DataBindingUtil.bind(itemView);

        mTvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain tag is written before the listener check, so it is set even when the
                // click is otherwise dropped.
                v.setTag("collect");
                if (listener != null) {
                    listener.onClick(v, getAdapterPosition());
                }
            }
        });

        mTvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag("call");
                if (listener != null) {
                    listener.onClick(v, getAdapterPosition());
                }
            }
        });

        // Whole-row clicks set no tag, so the listener receives itemView with whatever tag it
        // already carries.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bindServiceList(ServiceListModel serviceListModel) {
        // A null model leaves every view as it was last bound.
        if (null == serviceListModel) {
            return;
        }
        // isEType picks between the two shop icons; both branches assign, so a recycled row is
        // reset.
        mIvType.setImageResource(serviceListModel.isEType() ? R.drawable.icon_shop_ecooter_e : R.drawable.icon_shop_ecooter);
        binding.setServiceList(serviceListModel);

        updateCollectDrawable(serviceListModel);

        // The near tag is shown only when getAdapterPosition() returns 0. Both branches set visibility, so a
        // recycled row never keeps the old state.
        if (0 == getAdapterPosition()) {
            mTvNearTag.setVisibility(View.VISIBLE);
        } else {
            mTvNearTag.setVisibility(View.GONE);
        }

        // Nothing here makes these two views visible again, so when selectable is true they keep
        // their inflated or previously set visibility.
        if (!selectable) {
            mVLine.setVisibility(View.GONE);
            mIvSelect.setVisibility(View.GONE);
        }
    }

    public final void updateCollectDrawable(ServiceListModel serviceListModel) {
        // Drawables come from the application's resources rather than the row's context.
        // isCollection decides between the collected and uncollected icon, which goes on the left
        // of the text with its intrinsic bounds.
        Resources resources = EApplication.getInstance2().getResources();
        Drawable collect;
        if (BooleanUtil.isTrue(serviceListModel.getIsCollection())) {
            collect = resources.getDrawable(R.drawable.icon_collected);
        } else {
            collect = resources.getDrawable(R.drawable.icon_collect);
        }
        mTvCollect.setCompoundDrawablesWithIntrinsicBounds(collect, null, null, null);
    }
}
