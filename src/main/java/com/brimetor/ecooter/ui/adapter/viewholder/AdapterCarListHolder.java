/*
 * Holds one row of the car list, binding a CarShareInfo to the row's data-binding object and to
 * views set by hand, and forwards taps to an OnRecyclerItemClickListener. Taps on the row, the
 * selection icon, and the accept and refuse buttons all go to the same listener with the adapter
 * position. The three inner controls mark themselves with a keyed tag so the listener can tell
 * them apart. bind chooses the serial text, selection icon and share panel from the model, using
 * the Context that the three-argument constructor stores.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.PrefsUtil;

import app.util.StringUtils;

import common.BooleanUtil;

import app.databinding.CarShareInfoBaseBinding;

public class AdapterCarListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_car_left)
    public ImageView ivCarLeft;

    @BindView(R.id.tv_car_sn)
    public TextView mTvCarSN;

    @BindView(R.id.lv_share_accept)
    public View mLvShareAccept;

    @BindView(R.id.btn_accept)
    public Button mBtnAccept;

    @BindView(R.id.btn_refuse)
    public Button mBtnRefuse;

    @BindView(R.id.tv_share_info)
    public TextView mTvShareInfo;

    public OnRecyclerItemClickListener listener;

    public Context context;
    public CarShareInfoBaseBinding binding;

    public AdapterCarListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
        this(inflater.inflate(R.layout.adapter_car_list, parent, false));
        this.listener = listener;
        // context and listener are set only here, after the chained constructor has run. A holder
        // built with the View-only constructor leaves both null, and bind and the click handlers
        // use them.
        this.context = parent.getContext();
    }

    public AdapterCarListHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
        binding = DataBindingUtil.bind(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, getAdapterPosition());
            }
        });

        ivCarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyed tag is set again on every tap and marks which control fired. A tap on
                // the row itself sets no tag.
                v.setTag(R.id.item_car_list_chose_car_image_tag, "tag");
                listener.onClick(v, getAdapterPosition());
            }
        });

        mBtnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(R.id.item_car_list_accept_btn, "tag");
                listener.onClick(v, getAdapterPosition());
            }
        });

        mBtnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(R.id.item_car_list_refused_share_btn, "tag");
                listener.onClick(v, getAdapterPosition());
            }
        });
    }

    public void bind(CarShareInfo info) {
        if (info != null) {
            // When car info is hidden, the serial goes through StringUtils.maskEnd with 2 before
            // the "SN " prefix is added.
            if (PrefsUtil.isCarInfoHidden(context)) {
                mTvCarSN.setText("SN " + StringUtils.maskEnd(info.getCar_sn(), 2));
            } else {
                mTvCarSN.setText("SN " + info.getCar_sn());
            }
            binding.setCarShareInfo(info);
            if (BooleanUtil.isTrue(info.getIsDefault())) {
                ivCarLeft.setImageResource(R.drawable.ic_select);
            } else {
                ivCarLeft.setImageResource(R.drawable.ic_unselect);
            }

            // Every path below writes the visibility of the icon, the accept panel and the share
            // text, so a recycled row never keeps the previous car's state. INVISIBLE, unlike
            // GONE, keeps the icon's space in the layout while is_accept is not "1".
            if (CarModelUtil.isShareEffective(info)) {
                mTvShareInfo.setText(context.getString(R.string.txt_shared_car_info, info.getNick_name()));
                mTvShareInfo.setVisibility(View.VISIBLE);
                if ("1".equals(info.getIs_accept())) {
                    //接受
                    mLvShareAccept.setVisibility(View.GONE);
                    ivCarLeft.setVisibility(View.VISIBLE);
                } else {
                    //未接收
                    mLvShareAccept.setVisibility(View.VISIBLE);
                    ivCarLeft.setVisibility(View.INVISIBLE);
                }
            } else {
                ivCarLeft.setVisibility(View.VISIBLE);
                mLvShareAccept.setVisibility(View.GONE);
                mTvShareInfo.setVisibility(View.GONE);
            }
        }
    }
}
