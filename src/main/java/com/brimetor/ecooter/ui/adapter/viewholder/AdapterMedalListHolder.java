/*
 * Shows one medal tile in a list row. bindMedal maps the medal code to a drawable through
 * ResourceIdMapper, greys the image when the medal status is not true, and then passes the view
 * model to data binding. Taps on the row go to the OnRecyclerItemClickListener with the adapter
 * position, and only the inflating constructor sets that listener.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.MedalInfoViewModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.util.ResourceIdMapper;

import app.util.ImageUtils;

import ui.recycler.MedalBaseViewHolder;

import common.BooleanUtil;

import app.databinding.MedalInfoBinding;

public class AdapterMedalListHolder extends MedalBaseViewHolder {

	public Context context;
	@BindView(R.id.iv_img)
	public ImageView mIvImg;
	@BindView(R.id.v_content)
	public View mVContent;
	public OnRecyclerItemClickListener listener;

	public MedalInfoBinding binding;

	public AdapterMedalListHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		binding = DataBindingUtil.bind(itemView);
		itemView.setOnClickListener(view -> dispatchClick(view));
	}

	public AdapterMedalListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
		this(inflater.inflate(R.layout.adapter_medal_list_item, parent, false));
		this.listener = listener;
		context = parent.getContext();
	}

	private void dispatchClick(View view) {
		if (listener != null) {
			listener.onClick(view, getAdapterPosition());
		}
	}

	@Override
	public void bindMedal(MedalInfoViewModel medalInfoViewModel) {
		// A null view model returns before anything is updated, so the row keeps the previous
		// item's image and data.
		if (medalInfoViewModel == null) return;
		if (medalInfoViewModel.getMedalInfoModel() != null) {
			if (TextUtils.isEmpty(medalInfoViewModel.getMedalInfoModel().getMedalCode())) {
				// INVISIBLE rather than GONE keeps the image's space in the layout.
				mIvImg.setVisibility(View.INVISIBLE);
			} else {
				mIvImg.setVisibility(View.VISIBLE);
				int medalId = ResourceIdMapper.getTypeNameRes(medalInfoViewModel.getMedalInfoModel().getMedalCode());
				mIvImg.setImageResource(medalId);
				// setGrayscale receives true whenever BooleanUtil.isTrue returns false for the
				// medal status.
				ImageUtils.setGrayscale(mIvImg, !BooleanUtil.isTrue(medalInfoViewModel.getMedalInfoModel().getMedalStatus()));
			}
		} else {
			mIvImg.setVisibility(View.INVISIBLE);
		}
		binding.setMedalInfo(medalInfoViewModel);
	}
}
