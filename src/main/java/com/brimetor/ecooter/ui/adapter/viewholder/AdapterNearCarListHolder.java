/*
 * Binds one nearby-vehicle row. The three-argument constructor inflates the row layout and
 * delegates to the View constructor, which binds the annotated views through ButterKnife, binds
 * the data-binding object and wires the head image click. bindModel pushes a NearCarModel into the
 * binding, loads its head picture and writes the distance as a number plus a unit label. Clicks
 * reach the OnRecyclerItemClickListener together with the adapter position.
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

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.NearCarModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.SpeedUnitUtil;

import image.ImageLoader2;

import app.util.StringUtils;

import app.databinding.NearCarItemBinding;

public class AdapterNearCarListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivHead)
    public CircleImageView mCIVHead;

    @BindView(R.id.tvDistance)
    public TextView mTvDistance;

    @BindView(R.id.tvDistanceDesc)
    public TextView mTvDistanceDesc;

    public OnRecyclerItemClickListener listener;

    public NearCarItemBinding binding;

    public Context context;

    /**
     * Requires context, which only the three-argument constructor sets; with the View constructor
     * alone it stays null.
     */
    public void bindModel(NearCarModel model) {
        if (null == model) {
            // On null only the image request is cleared; the binding and both text views keep the
            // values from the previous model.
            ImageLoader2.clear(context, mCIVHead);
            return;
        }
        binding.setNearCar(model);
        String url = model.getHeadPic();
        ImageLoader2.load(context, url, mCIVHead);

        double distance = model.getDistance();
        String distanceDesc;
        boolean isDefaultCarImperial = PrefsUtil.isDefaultCarImperial();
        // From 1000.0 upward the value is shown in km, below that in m. The km label depends on
        // PrefsUtil.isDefaultCarImperial(), the m label does not.
        if (distance >= 1000.0) {
            if (isDefaultCarImperial) {
                distanceDesc = context.getString(R.string.string_home_list_distance_desc_ecooter_km);
            } else {
                distanceDesc = context.getString(R.string.string_model_distance_desc_km);
            }
        } else {
            distanceDesc = context.getString(R.string.string_model_distance_desc_m);
        }

        String distanceStr ;
        // Example: 2500.0 passes "2.5" to formatDistanceValue and gets the km label; 850.4 goes
        // through roundToString with 0 digits and gets the m label. Using the same 1000.0 boundary
        // as the label choice keeps number and unit in step.
        if (distance >= 1000.0) {
            distanceStr = SpeedUnitUtil.formatDistanceValue(String.valueOf(distance / 1000.0),0,0);
        }else{
            distanceStr = StringUtils.roundToString(distance, 0);
        }
        mTvDistance.setText(distanceStr);
        mTvDistanceDesc.setText(distanceDesc);
    }

    public AdapterNearCarListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
        // this(...) runs the View constructor first, so the click handler is attached before
        // listener is assigned; that works because dispatchClick reads listener only when a click
        // arrives.
        this(inflater.inflate(R.layout.adapter_near_car_list_item, parent, false));

        this.listener = listener;
        context = parent.getContext();
    }

    public AdapterNearCarListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        binding = (NearCarItemBinding) DataBindingUtil.bind(itemView);

        mCIVHead.setOnClickListener(this::dispatchClick);
    }

    /**
     * Clicks are dropped while no listener is set. Otherwise the clicked view and getAdapterPosition() are passed
     * on.
     */
    private void dispatchClick(View view) {
        if (null != listener) {
            listener.onClick(view, getAdapterPosition());
        }
    }
}
