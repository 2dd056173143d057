package com.brimetor.ecooter.ui.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import app.presenter2.MessageListPresenter;
import app.presenter2.MessagePresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.MessageInfo;
import com.brimetor.ecooter.model.MessageListModel;
import com.brimetor.ecooter.service.ReceiverIntentService;
import com.brimetor.ecooter.ui.activity.my.MsgInfoActivity;
import com.brimetor.ecooter.ui.view.IMessageListView;
import com.brimetor.ecooter.ui.view.my.IMsgInfoView;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.listener.OnRecyclerItemClickListener;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PushNotifyUtil;
import com.lzy.okgo.model.HttpParams;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.util.Logger;
import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.adapter.MessageListAdapter;

import event.MessageEvent;

import app.ui.base.ListRefreshFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import common.BooleanUtil;

/**
 * @description: 消息列表页面
 */

public class MessageListFragment extends ListRefreshFragment<MessageListModel> implements IMessageListView, IMsgInfoView, OnRecyclerItemClickListener {
    public SwipeMenuRecyclerView swipeRecyclerView;
    public Activity activity;

    @Inject
    public MessageListPresenter messageListPresenter;
    @Inject
    public MessagePresenter messagePresenter;

    public MessageListAdapter messageAdapter;
    //记录当前选中的消息索引
    public int selectedPosition;
    //记录当前选中的消息对象
    public MessageListModel selectedModel;
    //反馈是否需要刷新列表
    public boolean needsRefresh;
    //反馈是否需要刷新详情（如标记已读）
    public boolean needsReload;
    //记录已选中的消息ID和索引（用于批量删除）
    public SparseArray selectedItems;
    //删除按钮的引用
    public Button deleteButton;
    //全选按钮的引用
    public Button selectAllButton;
    //当前删除操作的目标索引
    public int deletePosition;

    public boolean isSelectedRead;

    /**
     * 检查是否可以下拉刷新
     * @return 是否可以刷新
     */
    @Override
    public boolean canRefresh() {
        // Until onViewCreated finds the recycler view, the base class decides whether
        // pull-to-refresh is allowed.
        return swipeRecyclerView != null ? !swipeRecyclerView.A1() : super.canRefresh();
    }


    @Override
    public void loadData(int currentPage) {
        HttpParams httpParams = new HttpParams();

        // Page 0 or below asks for the first page and anything higher asks for the next. No
        // parameters are added.
        if (currentPage <= 0) {
            messageListPresenter.loadFirstMessages(httpParams);
        } else {
            messageListPresenter.loadNextMessages(httpParams);
        }

    }

    /**
     * 获取适配器中的列表项数量
     * @return 列表项总数
     */
    public int getItemCount() {
        if (messageAdapter == null) {
            return 0;
        }
        return messageAdapter.getItemCount();
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
        messageListPresenter.attachView(this);
        messagePresenter.attachView(this);
    }

    @Override
    public void loadFirstPage() {
        super.loadFirstPage();
    }


    /**
     * 更新角标数量
     */
    public final void updateUnreadBadge(List<MessageListModel> messageList) {
        // Counts unread entries in the list just shown. A null list gives 0, and the badge is set
        // to that count.
        int count = 0;
        if (messageList != null) {
            for (int i = 0; i < messageList.size(); i++) {
                if (!messageList.get(i).isReaded()) {
                    count++;
                }
            }
        }
        Logger.debug("ListRefreshFragment", "handleReadedMsg count: " + count);
        PushNotifyUtil.setBadge(this.activity, null, 0, count);
    }

    /**
     * 显示删除确认对话框
     */
    public void showDeleteDialog() {
        // With nothing selected, the title and message use the delete-all wording.
        String dialogTitle = getString(selectedItems.size() > 0 ? R.string.delete_message : R.string.delete_all_message);
        String dialogMessage = getString(selectedItems.size() > 0 ? R.string.delete_messages_selected : R.string.delete_messages_all_confirm_tips);
        showConfirmDialog(dialogTitle, dialogMessage
                ,getString(R.string.cancel_txt), getString(R.string.del), sweetAlertDialog -> dismissDeleteDialog(sweetAlertDialog),
                sweetAlertDialog -> deleteSelectedItems(sweetAlertDialog));
    }

    /**
     * 关闭删除对话框
     * @param sDialog 对话框实例
     */
    public static void dismissDeleteDialog(SweetAlertDialog sDialog) {
        sDialog.dismiss();
    }

    /**
     * 删除选中的消息条目
     * @param sDialog 对话框实例
     */
    private void deleteSelectedItems(SweetAlertDialog sDialog) {
        sDialog.dismiss();
        // Keys of selectedItems are message IDs. SparseArray keeps keys ascending, so keys 12 and
        // 40 give "12,40". With nothing selected, deleteMessage receives "".
        String msgIds = "";
        //构建要删除的消息ID字符串
        if (selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                int key = selectedItems.keyAt(i);
                selectedItems.get(key);
                if (i == selectedItems.size() - 1) {
                    msgIds = msgIds + String.valueOf(key);
                } else {
                    msgIds = msgIds + String.valueOf(key) + ",";
                }

            }
        }
        messagePresenter.deleteMessage(msgIds);
    }

    /**
     * 处理选中的消息，未选中时显示确认对话框
     */
    public void confirmDelete() {
        // The IDs are joined the same way as in deleteSelectedItems.
        String msgIds = "";

        //构建选中的消息ID字符串
        if (selectedItems.size() > 0) {
            for (int i = 0; i < selectedItems.size(); i++) {
                int key = selectedItems.keyAt(i);
                selectedItems.get(key);
                if (i == selectedItems.size() - 1) {
                    msgIds = msgIds + String.valueOf(key);

                } else {
                    msgIds = msgIds + String.valueOf(key) + ",";
                }

            }
        }

        // An empty selection needs confirmation before updateMessage is called with "". A
        // non-empty selection calls updateMessage at once, with no dialog.
        if (TextUtils.isEmpty(msgIds)) {
            //若没有选中的消息，弹出确认对话框
            showConfirmDialog(getString(R.string.clear_all), getString(R.string.clear_all_tips) + "?"
                    , getString(R.string.cancel_txt), getString(R.string.del), sweetAlertDialog -> dismissClearDialog(sweetAlertDialog),
                    sweetAlertDialog -> clearAllMessages(sweetAlertDialog));
        } else {
            //已选择指定消息，调用更新接口
            messagePresenter.updateMessage(msgIds);

        }
    }


    public static void dismissClearDialog(SweetAlertDialog sDialog) {
        sDialog.dismiss();
    }

    /**
     * 确认后的回调，以空ID调用更新接口
     * @param sDialog 对话框实例
     */
    private void clearAllMessages(SweetAlertDialog sDialog) {
        sDialog.dismiss();

        String msgIds = "";

        messagePresenter.updateMessage(msgIds);
    }

    /**
     * 打开消息详情页
     * @param url 消息详情web页链接
     * @param msgInfo 消息详情实体
     */
    public final void openMessageDetail(String url, MessageInfo msgInfo) {
        // needsReload is set before the network check, so the next onResume marks the row read
        // even if the detail page did not open.
        if (!isSelectedRead) {
            needsReload = true;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
           showToastResId(R.string.net_exception_tip_text);
            return;
        }

        Intent intent = new Intent(activity, MsgInfoActivity.class);
        intent.putExtra("title", getString(R.string.msg_details_txt));
        intent.putExtra("url", url);
        intent.putExtra("webviewType", "webviewTypeMsg");
        intent.putExtra("msgInfo", msgInfo);
        startActivity(intent);
    }

    @Override
    public void onClick( View itemView, int position) {

        MessageListModel item = messageAdapter.getItem(position);
        if (item == null) {
            return;
        }
        String msgId = String.valueOf(item.getMsgId());

        // The tag under R.id.menu_type picks the action. "del" deletes this one message after
        // confirmation, "select" toggles selection, and anything else opens the details.
        if ("del".equals(itemView.getTag(R.id.menu_type))) {
            showConfirmDialog(getString(R.string.delete_message), getString(R.string.delete_messages_selected)
                    , getString(R.string.cancel_txt), getString(R.string.del), sweetAlertDialog -> {
                dismissDialog(sweetAlertDialog);
            }, sweetAlertDialog -> deleteItem(itemView, position, msgId, sweetAlertDialog));
            return;
        }

        if ("select".equals(itemView.getTag(R.id.menu_type))) {
            int cmId = item.getMsgId();
            // Toggles selection. The key is the message ID and the value is the adapter position
            // at tap time, which onDelSuccess later uses.
            if (selectedItems.indexOfKey(cmId) < 0) {
                selectedItems.put(cmId, position);
            } else {
                selectedItems.remove(cmId);
            }
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
            updateActionButtons();
            return;
        }
        // The read state, item and position are kept so onResume can mark this row read after the
        // detail page returns.
        isSelectedRead = BooleanUtil.isTrue(item.getIsReaded());
        selectedModel = item;
        selectedPosition = position;
        messagePresenter.getMessageInfo(msgId, isSelectedRead);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This one instance is handed to the adapter. Every method that reads selectedItems needs
        // this step to have run first.
        selectedItems = new SparseArray();
        swipeRecyclerView = (SwipeMenuRecyclerView) rootView.findViewById(R.id.recyclerView);

        messageAdapter = new MessageListAdapter(this);
        messageAdapter.setSelectedStates(selectedItems);
        bindAdapter(messageAdapter);
        onRetry();
        activity = getActivity();
        showEmptyImage(R.drawable.ic_no_message);
        setEmptyText(getString(R.string.no_messages));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageListPresenter.detachView();
        messageListPresenter = null;
        messagePresenter.detachView();
        messagePresenter = null;
    }


    @Override
    public ListRefreshFragment<MessageListModel>.DividerConfig createDividerConfig() {
        return null;
    }

    @Override
    public boolean useGridLayout() {
        return true;
    }

    @Override
    public void showListData(int currentPage, List<MessageListModel> data) {
        onLoadSuccess(currentPage, data);
        this.needsReload = false;
        this.needsRefresh = false;

        // Every successful page load posts event 3003 and sets the badge from this page only.
        EventBus.getDefault().post(new MessageEvent(3003, ""));
        updateUnreadBadge(data);
    }


    @Override
    public void onMsgFail(String code, String msg) {
         showErrorDialog(code, msg);
    }

    @Override
    public void onGetInfoSuccess(MessageInfo info) {
        if (info == null) {
            return;
        }
        openMessageDetail(info.getMsgInfoUrl(), info);
    }



    @Override
    public void onDelSuccess() {
         showToastResId(R.string.action_success);
        EventBus.getDefault().post(new MessageEvent(3009, ""));

        // The local list is trimmed first, then page 0 is requested again.
        if (selectedItems.size() > 0) {
            List<MessageListModel> deleted = new ArrayList<>();
            for (int i = 0; i < selectedItems.size(); i++) {
                int key = selectedItems.keyAt(i);
                int position = (int) selectedItems.get(key);
                if (position < messageAdapter.getData().size()) {
                    deleted.add(messageAdapter.getData().get(position));
                }
            }
            messageAdapter.getData().removeAll(deleted);
            selectedItems.clear();
        } else {
            // A single-row delete from deleteItem never fills selectedItems, so this branch clears
            // the whole local list before the reload.
            messageAdapter.getData().clear();


        }

        messageAdapter.notifyDataSetChanged();
        reloadList();
    }

    @Override
    public void onDelAllSuccess() {

    }

    /**
     * 更新按钮文案
     */
    public void updateActionButtons() {

        // Labels follow the selection. Any selection shows the clear and confirm-choice texts;
        // none shows the select-all and delete-all texts.
        if (selectAllButton != null) {
            if (selectedItems.size() > 0) {
                selectAllButton.setText(R.string.clear_all);
            } else {
                selectAllButton.setText(R.string.all_selected);
            }
        }
        if (deleteButton != null) {
            if (selectedItems.size() > 0) {
                deleteButton.setText(R.string.confirm_choice);
            } else {
                deleteButton.setText(R.string.confirm_delete_all);
            }
        }
    }





    public void setDeleteButton(Button deleteBtn) {
        deleteButton = deleteBtn;
    }

    public void setSelectAllButton(Button selectAllBtn) {
        selectAllButton = selectAllBtn;
    }
    public void setEditMode(boolean isEditMode) {
        // Leaving edit mode drops every selection. Entering it keeps the existing ones.
        if (!isEditMode) {
            selectedItems.clear();
        }
        if (messageAdapter != null) {
            messageAdapter.setSelectable(isEditMode);
            messageAdapter.notifyDataSetChanged();
        }
    }


    public static void dismissDialog(SweetAlertDialog sDialog) {
        sDialog.dismiss();
    }
    @Subscribe
    public void onDefaultEvent(MessageEvent event) {
        super.onDefaultEvent(event);
        switch (event.getCode()) {
            // Event 3007 only flags a reload, which runs on the next onResume.
            case 3007:
                this.needsRefresh = true;
                break;
            default:
                break;
        }
    }


    @Override
    public void onRealAllSuccess() {

        this.selectedItems.clear();
        EventBus.getDefault().post(new MessageEvent(3009, ""));

        showToastResId(R.string.action_success);
        reloadList();
    }





    public final void reloadList() {
        loadData(0);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (this.needsReload) {
            // selectedPosition is the row last opened. It is marked read locally, and the shared
            // counter is decremented before the badge uses it, e.g. 5 becomes 4. needsReload is
            // cleared only when showListData runs.
            MessageListModel item = messageAdapter.getItem(selectedPosition);
            if (item != null) {
                item.setIsReaded(1);

            }

            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
            Logger.debug("ListRefreshFragment", "handleReadedMsg mMessageCount: " + ReceiverIntentService.notificationCount);
            PushNotifyUtil.setBadge(getContext(), null, 0, --ReceiverIntentService.notificationCount);

        }
        // needsRefresh is cleared only when a page arrives in showListData.
        if (this.needsRefresh) {
            reloadList();
        }
    }

    private void deleteItem(View children, int deletePos, String msgIds, SweetAlertDialog sDialog) {
        // The dialog closes and the swipe menu slides shut before the delete request is sent.
        sDialog.dismiss();
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) children.getTag(R.id.menu_layout);
        if (swipeMenuLayout != null) {
            swipeMenuLayout.smoothCloseMenu();
        }
        this.deletePosition = deletePos;

        messagePresenter.deleteMessage(msgIds);
    }


}
