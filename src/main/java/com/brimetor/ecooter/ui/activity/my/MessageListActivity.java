/*
 * Hosts the message list fragment and toggles an edit mode, in which a row of action buttons
 * appears and the title bar's right view turns into a cancel label. Edit mode is switched either
 * by the right title action or by a MessageEvent with code 3009 delivered on the main thread. The
 * fragment is looked up lazily on the first toggle and then given the two buttons, whose clicks
 * are forwarded back to it. Resuming the screen clears MainActivity.hasNewMessage.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.fragment.my.MessageListFragment;
import com.brimetor.ecooter.ui.widget.common.TitleView;

import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TitleView mTitleView;
    @BindView(R.id.v_btn)
    public View mVBtn;
    @BindView(R.id.btn_all_read)
    public Button mBtnRead;
    @BindView(R.id.btn_delete)
    public Button mBtnDel;// 删除
    //--------------------------------------------------------------------------------
    public MessageListFragment listFragment;// 列表
    public boolean editMode;// 是否编辑模式

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hands the fragment both action buttons. This is called lazily from the first toggle or right
     * click, so the fragment has no buttons until then.
     */
    public final void bindListFragment() {
        listFragment = (MessageListFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_message_list);
        listFragment.setDeleteButton(mBtnDel);
        listFragment.setSelectAllButton(mBtnRead);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:// 删除
                listFragment.showDeleteDialog();
                break;
            case R.id.btn_all_read:
                listFragment.confirmDelete();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(MessageEvent messageEvent) {
        super.onDefaultEvent(messageEvent);

        int code = messageEvent.getCode();
        if (code == 3009) {   //通知编辑列表
            toggleEditMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 关闭提醒
        MainActivity.hasNewMessage = false;
    }

    /**
     * 切换编辑模式
     */
    public final void toggleEditMode() {
        if (listFragment == null) {
            bindListFragment();
        }

        // An empty list leaves the mode unchanged.
        if (listFragment.getItemCount() <= 0) {
            return;
        }

        //改变编辑模式
        editMode = !editMode;
        mVBtn.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // Edit mode shows a "cancel" text on a white background; leaving it restores the add-icon
        // background with empty text.
        if (editMode) {
            getRightTextView().setBackgroundColor(ContextCompat.getColor(this,
                    R.color.common_text_white));
            getRightTextView().setText(R.string.common_cancel);
            getRightTextView().setTextSize(14f);
        } else {
            getRightTextView().setText("");
            getRightTextView().setBackgroundResource(R.mipmap.common_ic_add_white);
        }

        // The fragment is told the new mode before it refreshes its buttons.
        listFragment.setEditMode(editMode);
        listFragment.updateActionButtons();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        if (listFragment == null) {
            bindListFragment();
        }

        // Unlike the event path, an empty list here also shows a toast saying there are no
        // messages.
        if (listFragment.getItemCount() <= 0) {
            showToastResId(R.string.message_hint_no_message);
            return;
        }

        // 切换编辑
        toggleEditMode();
    }
}
