/*
 * Holds one row of a car-share list. bind writes the car serial, hands the CarShareInfo to the
 * row's data binding, and styles a status label from the is_accept value. Taps on the row go to an
 * OnRecyclerItemClickListener with the adapter position. The listener field is read at click time,
 * so the three-argument constructor can assign it after chaining.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import app.databinding.CarShareBaseBinding;

public class AdapterCarShareListHolder extends RecyclerView.ViewHolder {
    public Context context;

    @BindView(R.id.tv_car_sn)
    public TextView mTvCarSN;

    @BindView(R.id.tv_accept)
    public TextView mTvAccept;

    public OnRecyclerItemClickListener listener;

    public CarShareBaseBinding binding;

    public AdapterCarShareListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
        this(inflater.inflate(R.layout.adapter_car_share_list, parent, false));
        this.listener = listener;
        // bind reads this context to resolve the label colours.
        context = parent.getContext();
    }

    public AdapterCarShareListHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
        binding = DataBindingUtil.bind(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, getAdapterPosition());
            }
        });
    }

    public void bind(CarShareInfo info) {
        if (info != null) {
            // The serial gets the "SN" prefix and is not masked here.
            mTvCarSN.setText("SN" + info.getCar_sn());
            binding.setInfo(info);
            // There are three styles: "1" shows accepted in green, "2" shows refused in red, and
            // any other value shows unaccepted in blue. Null falls into the last case, since
            // "1".equals(null) is false. Each branch sets text, background and colour, so a
            // recycled row carries nothing over.
            if ("1".equals(info.getIs_accept())) {
                mTvAccept.setText(R.string.txt_share_accept);
                mTvAccept.setBackgroundResource(R.drawable.shape_solid_alpha_10_corner0_green_80);
                mTvAccept.setTextColor(context.getResources().getColor(R.color.txt_green_80));
            } else if ("2".equals(info.getIs_accept())) {
                mTvAccept.setText(R.string.txt_share_refused);
                mTvAccept.setBackgroundResource(R.drawable.shape_solid_alpha_10_corner0_red_80);
                mTvAccept.setTextColor(context.getResources().getColor(R.color.pay_red));
            } else {
                mTvAccept.setText(R.string.txt_share_unaccept);
                mTvAccept.setBackgroundResource(R.drawable.shape_solid_alpha_10_corner0_blue_80);
                mTvAccept.setTextColor(context.getResources().getColor(R.color.txt_blue_80));
            }
        }
    }

}
