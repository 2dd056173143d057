/*
 * Holds one row of a car rename list. bind passes a CarChangeNameModel to the row's data binding,
 * then sets the serial text itself, masking it through StringUtils.maskEnd with 2 when PrefsUtil
 * reports car info as hidden. The row's root view is also kept for callers through getView.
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
import com.brimetor.ecooter.model.CarChangeNameModel;
import com.brimetor.ecooter.util.PrefsUtil;

import app.util.StringUtils;

import app.databinding.CarChangeNameBaseBinding;

public class AdapterChangeNameListHolder extends RecyclerView.ViewHolder {

    public View view;
    public Context context;

    @BindView(R.id.tv_car_sn)
    public TextView mTvCarSN;

    public CarChangeNameBaseBinding binding;

    public View getView() {
        return view;
    }

    public AdapterChangeNameListHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.adapter_change_name_list, parent, false));
        // Only this constructor sets context, which bind passes to PrefsUtil.
        context = parent.getContext();
    }

    public AdapterChangeNameListHolder(View view) {
        super(view);
        // Stored so getView can return the row's root view.
        this.view = view;
        binding = DataBindingUtil.bind(view);
        ButterKnife.bind(this, view);
    }

    public void bind(CarChangeNameModel model) {
        binding.setChangeNameModel(model);
        // Applies the binding immediately, so the manual serial write below is the last write this
        // call makes.
        binding.executePendingBindings();

        boolean carInfoHidden = PrefsUtil.isCarInfoHidden(context);
        String sn = model.getCarSn();
        if (carInfoHidden) {
            sn = StringUtils.maskEnd(sn, 2);
        }
        mTvCarSN.setText(sn);
    }
}
