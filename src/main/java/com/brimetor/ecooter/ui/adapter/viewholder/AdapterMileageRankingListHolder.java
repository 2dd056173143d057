/*
 * Turns one MileageRankingModel into a row of the mileage ranking list. The inflating constructor
 * builds the item view, and both ButterKnife and data binding attach to it. bindData then fills
 * the rank number, the like icon, a badge and the avatar. Clicks on the row and on the like button
 * both go to the shared OnRecyclerItemClickListener with the adapter position. The like button
 * carries a "mark" tag so the listener can tell the two apart.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.MileageRankingModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import image.ImageLoader2;

import app.util.StringUtils;

import common.BooleanUtil;

import app.databinding.MileageRankingBaseBinding;

public class AdapterMileageRankingListHolder extends RecyclerView.ViewHolder {
    @BindView(2131297767)
    public TextView mTvNO;
    @BindView(2131296686)
    public ImageButton mBtnLike;
    @BindView(2131296511)
    public CircleImageView mCIVHead;
    @BindView(2131297752)
    public TextView mTvMeFlag;

    public MileageRankingBaseBinding binding;

    /**
     * Assigned by the inflating constructor only after the View constructor has wired both clicks.
     * The handlers read it at click time, so they see it. A holder built from the View constructor
     * alone ignores every click.
     */
    public OnRecyclerItemClickListener itemClickListener;

    /**
     * Taken from the parent in the inflating constructor and passed to ImageLoader2. It stays null
     * when only the View constructor runs.
     */
    public Context context;

    public AdapterMileageRankingListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener itemClickListener) {
        this(inflater.inflate(2131493006, parent, false));

        this.itemClickListener = itemClickListener;
        this.context = parent.getContext();
    }

    public AdapterMileageRankingListHolder(View itemView) {
        super(itemView);

        // Must run before the like button's listener is set below, because it fills mBtnLike.
        ButterKnife.bind(this, itemView);
        binding = (MileageRankingBaseBinding) DataBindingUtil.bind(itemView);

        itemView.setOnClickListener(view -> onItemClick(view));

        mBtnLike.setOnClickListener(view -> onLikeClick(view));
    }

    private void onLikeClick(View view) {
        if (itemClickListener != null) {
            view.setTag("mark");
            itemClickListener.onClick(view, getAdapterPosition());
        }
    }

    private void onItemClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(view, getAdapterPosition());
        }
    }

    public void bindData(MileageRankingModel model) {
        if (model != null) {
            // Shows getAdapterPosition() plus one, so a getAdapterPosition() of 0 is shown as "1".
            mTvNO.setText(String.valueOf(getAdapterPosition() + 1));
            mBtnLike.setImageResource(
                    BooleanUtil.isTrue(model.getChoose()) ? 2131624096 : 2131624095);
            binding.setMileageRanking(model);

            // The badge is shown only when the model's uid matches the stored user id. Both
            // branches set visibility because holders are reused for other rows.
            if (StringUtils.isEqual(model.getUid(), UserDataUtil.getInstance().getUserId())) {
                mTvMeFlag.setVisibility(View.VISIBLE);
            } else {
                mTvMeFlag.setVisibility(View.GONE);
            }

            String url = model.getHeadPic();
            ImageLoader2.load(context, url, mCIVHead);
        } else {
            ImageLoader2.clear(context, mCIVHead);
        }
    }


}
