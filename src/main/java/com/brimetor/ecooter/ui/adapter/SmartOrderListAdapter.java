/*
 * Shows smart orders in a RecyclerView, one row per SmartOrderListModel, and reports row, cancel
 * and pay taps to one OnRecyclerItemClickListener. onCreateViewHolder stores the parent's Context
 * in the adapter and inflates a holder. onBindViewHolder fetches the model through
 * BaseAdapter2.getItem and passes it to the holder's bind, which sets the views from the order
 * status. The holder is an inner class, so bind reads the adapter's context field, which
 * onCreateViewHolder assigns before any holder exists.
 */
package com.brimetor.ecooter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.SmartOrderListModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import app.databinding.SmartOrderListBinding;

import base.BaseAdapter2;

public class SmartOrderListAdapter extends BaseAdapter2<SmartOrderListModel, SmartOrderListAdapter.AdapterSmartOrderListHolder> {
    public Context context;
    public OnRecyclerItemClickListener listener;

    public SmartOrderListAdapter(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SmartOrderListAdapter.AdapterSmartOrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the holder's bind, which needs it to resolve colour resources.
        context = parent.getContext();
        return new AdapterSmartOrderListHolder(LayoutInflater.from(parent.getContext()), parent, listener);
    }

    @Override
    public void onBindViewHolder(AdapterSmartOrderListHolder holder, int position) {
        SmartOrderListModel model = getItem(position);
        // A null model leaves the recycled row showing whatever it held before.
        if (model != null) {
            holder.bind(model);
        }
    }

    public class AdapterSmartOrderListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cancel)
        public TextView mTvCancel;
        @BindView(R.id.tv_pay)
        public TextView mTvPay;
        @BindView(R.id.tv_state)
        public TextView mTvState;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        public SmartOrderListBinding binding;
        public OnRecyclerItemClickListener listener;

        public AdapterSmartOrderListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
            this(inflater.inflate(R.layout.adapter_smart_order_list_item, parent, false));
            this.listener = listener;
        }

        public AdapterSmartOrderListHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            binding = DataBindingUtil.bind(view);

            // ButterKnife.bind above must run first, because mTvCancel and mTvPay are null until
            // it does. The listener field is read at click time, so the three-argument constructor
            // can assign it after this one returns.
            view.setOnClickListener(v -> onItemClick(v));
            mTvCancel.setOnClickListener(v -> onCancelClick(v));
            mTvPay.setOnClickListener(v -> onPayClick(v));
        }

        private void onItemClick(View v) {
            this.listener.onClick(v, this.getAdapterPosition());
        }

        private void onCancelClick(View v) {
            // The tag lets the shared listener tell a cancel tap from a row or pay tap.
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the row is no longer
            // bound.
            v.setTag("cancel");
            this.listener.onClick(v, this.getAdapterPosition());

        }

        private void onPayClick(View v) {
            v.setTag("pay");
            this.listener.onClick(v, this.getAdapterPosition());
        }

        public void bind(SmartOrderListModel model) {
            if (model == null) {
                return;
            }
            // Holders are recycled, so every view the switch may change is reset first. Without
            // this, a row that last showed status "2" would keep its pay button and red price. The
            // defaults are: pay hidden, empty state, cancel shown with the cancel-request text,
            // and green price.
            mTvPay.setVisibility(View.GONE);
            mTvState.setText("");
            mTvCancel.setVisibility(View.VISIBLE);
            mTvCancel.setText(R.string.txt_cancel_order_request);
            mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.txt_green));

            final String status = model.getStatus();
            // Example: "2" shows the applied state, the pay button and a red price, and keeps the
            // cancel-request text. "1" swaps cancel to the plain cancel text. "3" and "4" hide
            // cancel. Any other value keeps the defaults.
            switch (status) {
                case "1":
                    mTvState.setText(R.string.txt_order_status_pending);
                    mTvCancel.setText(R.string.txt_cancel_order);
                    break;

                case "2":
                    mTvState.setText(R.string.txt_order_status_applied);
                    mTvPay.setVisibility(View.VISIBLE);
                    mTvPrice.setTextColor(ContextCompat.getColor(context, R.color.pay_red));
                    break;
                case "3":
                    mTvState.setText(R.string.txt_order_status_expired);
                    mTvCancel.setVisibility(View.GONE);
                    break;
                case "4":
                    mTvState.setText(R.string.txt_order_status_canceled);
                    mTvCancel.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            binding.setSmartOrderList(model);
        }
    }
}
