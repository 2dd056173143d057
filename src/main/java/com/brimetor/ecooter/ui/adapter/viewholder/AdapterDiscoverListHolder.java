/*
 * Holds one row of a discover list. bind puts a DiscoverInfoModel into the row's data binding,
 * loads its image into mIvImg through ImageLoader2, and shows the collect icon as set or unset.
 * Row taps and collect taps both go to one OnRecyclerItemClickListener with the adapter position.
 * The collect button tags itself "collect" so the two kinds of tap can be told apart.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.DiscoverInfoModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import image.ImageLoader2;

import common.BooleanUtil;

import app.databinding.DiscoverInfoBinding;

public class AdapterDiscoverListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.collect)
    public ImageButton mVCollect;

    @BindView(R.id.init)
    public ImageView mIvImg;

    public OnRecyclerItemClickListener listener;
    public Context context;
    public DiscoverInfoBinding binding;

    public AdapterDiscoverListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
        this(inflater.inflate(R.layout.adapter_discover_list_item, parent, false));
        this.listener = listener;
        context = parent.getContext();
    }


    public AdapterDiscoverListHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        binding = DataBindingUtil.bind(view);
        view.setOnClickListener(v -> onItemClick(v));

        mVCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set on every tap, and the listener call is skipped when no listener
                // was given.
                v.setTag("collect");
                if (listener != null) {
                    listener.onClick(v, getAdapterPosition());
                }
            }
        });
    }

    private void onItemClick(View v) {
        this.listener.onClick(v, this.getAdapterPosition());
    }

    public void bind(DiscoverInfoModel model) {
        if (model == null) return;
        binding.setDiscoverInfo(model);
        ImageLoader2.load(context, model.getImgUrl(), mIvImg, R.drawable.ic_load_error);

        // Set on every bind so a recycled row does not keep the previous item's collect state. A
        // value that BooleanUtil.isTrue accepts picks ic_collected; anything else picks
        // ic_collect.
        mVCollect.setImageResource(BooleanUtil.isTrue(model.getCollect()) ? R.drawable.ic_collected : R.drawable.ic_collect);
    }
}
