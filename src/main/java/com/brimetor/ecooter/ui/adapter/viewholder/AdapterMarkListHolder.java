/*
 * Shows one mark entry in a list row. bind picks the avatar view by isMine, turns the type code
 * into a label and icon, shows either a relative time or a today flag, and builds an HTML summary
 * around the escaped nickname before passing the model to data binding. A tap on the row goes to
 * the OnRecyclerItemClickListener with the adapter position. The inflating constructor sets
 * isMine, the listener and context once, so a holder renders one kind of row for its whole life.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.framework.widget.CircleImageView;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.MarkInfoModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;

import image.ImageLoader2;

import app.util.DateUtils;
import app.util.StringUtils;

import app.databinding.MarkInfoBinding;

public class AdapterMarkListHolder extends RecyclerView.ViewHolder {

	public Context context;
	@BindView(R.id.mark_item_head)
	public CircleImageView mCIVHead;
	@BindView(R.id.mark_item_head2)
	public CircleImageView mCIVHead2;
	@BindView(R.id.tv_time_flag)
	public TextView mTvTimeFlag;
	@BindView(R.id.tv_time)
	public TextView mTvTime;
	@BindView(R.id.tv_info1)
	public TextView mTvInfo1;
	@BindView(R.id.tv_info2)
	public TextView mTvInfo2;
	@BindView(R.id.tv_info3)
	public TextView mTvInfo3;
	@BindView(R.id.iv_type)
	public ImageView mIvType;
	public OnRecyclerItemClickListener listener;
	/**
	 * When true, the row uses mCIVHead and puts the nickname first. When false, it uses mCIVHead2
	 * and puts the thanks text first.
	 */
	public boolean isMine;

	public MarkInfoBinding binding;

	/**
	 * This constructor leaves context, listener and isMine unset. bind reads context, so rows that
	 * get bound have to come through the inflating constructor.
	 */
	public AdapterMarkListHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		binding = DataBindingUtil.bind(itemView);
		itemView.setOnClickListener(view -> dispatchClick(view));
	}

	public AdapterMarkListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener, boolean isMine) {
		this(inflater.inflate(R.layout.adapter_mark_list_item, parent, false));
		this.listener = listener;
		context = parent.getContext();
		this.isMine = isMine;
	}

	private void dispatchClick(View view) {
		if (listener != null) {
			listener.onClick(view, getAdapterPosition());
		}
	}

	public void bind(MarkInfoModel markInfoModel) {
		// A null model clears only the first avatar and returns, so the other views keep whatever
		// the previous item set.
		if (markInfoModel == null) {
			ImageLoader2.clear(context, mCIVHead);
			return;
		}
		mTvTimeFlag.setVisibility(View.GONE);
		String headImg = markInfoModel.getHeadPic();
		if (isMine) {
			mCIVHead2.setVisibility(View.GONE);
			mCIVHead.setVisibility(View.VISIBLE);
			ImageLoader2.load(context, headImg, mCIVHead);
		} else {
			mCIVHead2.setVisibility(View.VISIBLE);
			mCIVHead.setVisibility(View.GONE);
			ImageLoader2.load(context, headImg, mCIVHead2);
		}
		// This stays empty for a null type or a code other than "1" to "4". In that case mTvInfo3
		// and mIvType are left cleared.
		mTvInfo3.setText("");
		mIvType.setImageDrawable(null);
		String netImageName = "";
		if (markInfoModel.getType() != null) {
			// Each code sets mTvInfo3 and netImageName to the same text, msg_change followed by a
			// category. For example, "2" gives msg_change plus road_condition, with the road icon.
			switch (markInfoModel.getType()) {
				case "1":
					mTvInfo3.setText(context.getString(R.string.msg_change) + context.getString(R.string.riding));
					netImageName = context.getString(R.string.msg_change) + context.getString(R.string.riding);
					mIvType.setImageResource(R.mipmap.mark_new_rate_icon);
					break;
				case "2":
					mTvInfo3.setText(context.getString(R.string.msg_change) + context.getString(R.string.road_condition));
					netImageName = context.getString(R.string.msg_change) + context.getString(R.string.road_condition);
					mIvType.setImageResource(R.mipmap.mark_new_road_icon);
					break;
				case "3":
					mTvInfo3.setText(context.getString(R.string.msg_change) + context.getString(R.string.vehicle_status));
					netImageName = context.getString(R.string.msg_change) + context.getString(R.string.vehicle_status);
					mIvType.setImageResource(R.mipmap.mark_new_car_icon);
					break;
				case "4":
					mTvInfo3.setText(context.getString(R.string.msg_change) + context.getString(R.string.light_set_info));
					netImageName = context.getString(R.string.msg_change) + context.getString(R.string.light_set_info);
					mIvType.setImageResource(R.mipmap.mark_new_light_icon);
					break;
				default:
					break;
			}
		}
		// The model's time is read with the pattern yyyy/MM/dd HH:mm:ss and then turned into
		// relative text, which can be the today string.
		String time = StringUtils.formatRelativeTime(DateUtils.parseDate(markInfoModel.getTime(), "yyyy/MM/dd HH:mm:ss"));
		// Calling equals on the resource string keeps a null time text from throwing. A match
		// hides mTvTime and shows the flag instead.
		if (EApplication.getInstance2().getString(R.string.module_map_driving_list_today).equals(time)) {
			mTvTime.setVisibility(View.GONE);
			mTvTimeFlag.setVisibility(View.VISIBLE);
		} else {
			mTvTimeFlag.setVisibility(View.GONE);
			mTvTime.setVisibility(View.VISIBLE);
			mTvTime.setText(time);
		}

		// The nickname is user text, so it is escaped before going into the HTML
		String safeNickName = TextUtils.htmlEncode(String.valueOf(markInfoModel.getNickName()));
		// Because of String.valueOf, a null nickname becomes the text "null" in the HTML. In both
		// branches, mTvInfo1 first gets plain text, which the HTML line below then replaces.
		if (isMine) {
			mTvInfo1.setText(markInfoModel.getNickName());
			mTvInfo2.setText(R.string.msg_you_has);
			String htmlInfo1 = "<font color='#000000'> " + safeNickName + " </font>";
			String htmlInfo2 = context.getString(R.string.msg_you_has) + netImageName;
			// The replace runs over the whole composed text, escaped nickname included, and turns
			// each "you's" into "your".
			mTvInfo1.setText(Html.fromHtml((htmlInfo1 + htmlInfo2).replace("you's", "your")));
		} else {
			mTvInfo1.setText(R.string.msg_thanks_to);
			// Text colors are set only on this path. isMine never changes for a holder, so
			// own-mark rows never pick up these colors.
			mTvInfo1.setTextColor(ContextCompat.getColor(context, R.color.grey));
			mTvInfo2.setText(markInfoModel.getNickName());
			mTvInfo2.setTextColor(ContextCompat.getColor(context, R.color.secondary_dark));
			String htmlInfo1 = context.getString(R.string.msg_thanks_to) + "<font color='#000000'> " + safeNickName + " </font>";
			String htmlInfo2 = netImageName;
			mTvInfo1.setText(Html.fromHtml(htmlInfo1 + htmlInfo2));
		}

		// Without executePendingBindings, the data-bound expressions take effect on the next frame
		// rather than at once.
		binding.setMarkInfo(markInfoModel);
	}
}
