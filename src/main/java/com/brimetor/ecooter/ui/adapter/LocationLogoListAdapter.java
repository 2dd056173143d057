/*
 * Lists LocationLogoModel items in a RecyclerView, with the data supplied through BaseAdapter2 and
 * getItem. Each holder is wired two ways: ButterKnife fills mIvSelect and data binding receives
 * the model. A click on the row is forwarded to the listener given to the adapter, together with
 * the holder's current adapter position.
 */
package com.brimetor.ecooter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseAdapter2;
import databinding.LocationLogoItemBinding;
import common.BooleanUtil;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.LocationLogoModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

public class LocationLogoListAdapter extends BaseAdapter2<LocationLogoModel, LocationLogoListAdapter.AdapterLocationLogoListHolder> {

    public OnRecyclerItemClickListener listener;

    public LocationLogoListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AdapterLocationLogoListHolder holder, int position) {
        LocationLogoModel model = getItem(position);
        // When getItem yields null the holder is not rebound, so it keeps the content of its last
        // bind.
        if (model != null) {
            holder.bind(model);
        }
    }

    @Override
    public AdapterLocationLogoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterLocationLogoListHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids follow positions rather than items.
        return position;
    }


    public class AdapterLocationLogoListHolder extends RecyclerView.ViewHolder {
        public LocationLogoItemBinding binding;

        @BindView(R.id.iv_select)
        public ImageView mIvSelect;

        public Context context;
        public OnRecyclerItemClickListener listener;

        public AdapterLocationLogoListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
            // The one-argument constructor attaches the click handler before listener is assigned;
            // this works because dispatchClick reads the field at click time.
            this(inflater.inflate(R.layout.adapter_logo_list_item, parent, false));
            this.listener = listener;
            context = parent.getContext();
        }

        private void dispatchClick(View view) {
            if (listener != null) {
                // getAdapterPosition is read at click time, so the reported index matches the
                // current data even after rows move.
                listener.onClick(view, getAdapterPosition());
            }
        }

        public AdapterLocationLogoListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(view -> dispatchClick(view));
        }

        public void bind(LocationLogoModel model) {
            if (model == null) {
                return;
            }

            // A true status shows the check mark; any other value hides it without keeping its
            // space.
            if (BooleanUtil.isTrue(model.getStatus())) {
                mIvSelect.setVisibility(View.VISIBLE);
            } else {
                mIvSelect.setVisibility(View.GONE);
            }

            binding.setModel(model);
        }
    }
}
