/*
 * Shows one message in a swipeable list row and routes its three tap targets to one
 * OnRecyclerItemClickListener. Content taps go through untagged, while the delete button and the
 * select checkbox first tag their view with a menu type. bind applies read or unread styling,
 * closes the swipe menu, and in select-all mode sets the checkbox from a selection map keyed by
 * message id. Only the inflating constructor sets context and the listener, and bind needs
 * context.
 */
package com.brimetor.ecooter.ui.adapter.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.MessageListModel;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import app.databinding.MessageListBinding;

public class AdapterMessageListHolder extends RecyclerView.ViewHolder {
	public Context context;

	@BindView(R.id.tv_msg_name)
	public TextView tvMsgName;
	@BindView(R.id.tv_msg_info)
	public TextView tvMsgInfo;
	@BindView(R.id.tv_time)
	public TextView tvMsgTime;
	@BindView(R.id.btn_del)
	public Button btnDel;
	@BindView(R.id.iv_left)
	public ImageView ivLeft;
	@BindView(R.id.iv_select_left)
	public ImageView ivSelectLeft;
	@BindView(R.id.layout_content)
	public View mVContent;
	@BindView(R.id.swipe_menu_layout)
	public SwipeMenuLayout mSwipeMenuLayout;
	public OnRecyclerItemClickListener listener;

	public MessageListBinding binding;

	public AdapterMessageListHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		binding = DataBindingUtil.bind(itemView);
		mVContent.setOnClickListener(v -> {
			onContentClick(v);
		});
		btnDel.setOnClickListener(v -> {
			onDeleteClick(v);
		});
		ivSelectLeft.setOnClickListener(v -> {
			onSelectClick(v);
		});
	}

	public AdapterMessageListHolder(LayoutInflater inflater, ViewGroup parent, OnRecyclerItemClickListener listener) {
		this(inflater.inflate(R.layout.adapter_message_list, parent, false));
		this.listener = listener;
		context = parent.getContext();
	}

	private void onContentClick(View view) {
		if (listener != null) {
			listener.onClick(view, getAdapterPosition());
		}
	}

	private void onDeleteClick(View view) {
		if (listener != null) {
			// Tag the view so the listener can tell a delete click apart
			view.setTag(R.id.menu_type, "del");
			// The delete click also carries this row's SwipeMenuLayout under the menu_layout tag.
			view.setTag(R.id.menu_layout, mSwipeMenuLayout);
			listener.onClick(view, getAdapterPosition());
		}
	}

	private void onSelectClick(View view) {
		if (listener != null) {
			// The select view always gets the tag "select" before the call. The content view is
			// never given a menu_type tag.
			view.setTag(R.id.menu_type, "select");
			listener.onClick(view, getAdapterPosition());
		}
	}

	public void bind(MessageListModel messageListModel, boolean isAllSelect, SparseArray<MessageListModel> selectList) {
		if (messageListModel == null) return;
		ivSelectLeft.setVisibility(isAllSelect ? View.VISIBLE : View.GONE);
		// Closing the right menu on every bind keeps a reused row from showing a delete menu that
		// its previous item left open.
		mSwipeMenuLayout.smoothCloseRightMenu();
		binding.setMessageList(messageListModel);

		if (messageListModel.isReaded()) {
			ivLeft.setBackgroundResource(R.mipmap.notification_read_background);
			tvMsgName.setTextColor(ContextCompat.getColor(context, R.color.grey));
			tvMsgInfo.setTextColor(ContextCompat.getColor(context, R.color.grey));
		} else {
			ivLeft.setBackgroundResource(R.mipmap.notification_unread_background);
			tvMsgName.setTextColor(ContextCompat.getColor(context, R.color.secondary_dark));
			tvMsgInfo.setTextColor(ContextCompat.getColor(context, R.color.secondary_dark));
		}

		// selectList is read only in select-all mode, so it may be null when isAllSelect is false.
		if (isAllSelect) {
			// indexOfKey returns a negative value when the message id is not a key, so a negative
			// result means the message is unselected.
			if (selectList.indexOfKey(messageListModel.getMsgId()) < 0) {
				ivSelectLeft.setImageResource(R.mipmap.checkbox_unselected);
			} else {
				ivSelectLeft.setImageResource(R.mipmap.checkbox_selected);
			}
		}
	}
}
