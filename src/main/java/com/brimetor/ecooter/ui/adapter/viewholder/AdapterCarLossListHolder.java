/*
 * Holds one row of a car-loss list. It pushes a CarLossItemModel into the row's data binding, then
 * writes the car serial by hand, masked through StringUtils.maskEnd with 2 when PrefsUtil reports
 * car info as hidden.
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
import com.brimetor.ecooter.model.CarLossItemModel;
import com.brimetor.ecooter.util.PrefsUtil;

import app.util.StringUtils;

import app.databinding.CarLossItemBinding;

public class AdapterCarLossListHolder extends RecyclerView.ViewHolder {
    public Context context;

    @BindView(R.id.tv_car_sn)
    public TextView mTvCarSN;

    public CarLossItemBinding binding;

    public AdapterCarLossListHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.adapter_car_loss_list, parent, false));
        // Only this constructor sets context, and bind reads it, so holders that will be bound are
        // made through this constructor.
        context = parent.getContext();
    }

    public AdapterCarLossListHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
        binding = DataBindingUtil.bind(view);
    }

    public void bind(CarLossItemModel model) {
        binding.setCarLossItem(model);
        // Applies the binding now rather than on the next frame, before the serial is written by
        // hand below.
        binding.executePendingBindings();

        boolean carInfoHidden = PrefsUtil.isCarInfoHidden(context);
        String sn = model.getCarSn();
        if (carInfoHidden) {
            sn = StringUtils.maskEnd(sn, 2);
        }
        mTvCarSN.setText(sn);
    }
}
