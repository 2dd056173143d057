/*
 * Shows a single message in the web view screen and lets the user delete it. The message comes
 * from the intent extra "msgInfo". The title's right view is shown with a delete icon. Tapping it
 * opens a confirm dialog, whose confirm button asks the presenter to delete the message by id. On
 * success the screen toasts and closes. The presenter is attached right after injection and
 * detached and dropped in onDestroy.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.presenter2.MessagePresenter;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.MessageInfo;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.view.my.IMsgInfoView;
import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;

import javax.inject.Inject;

/**
 * 消息详情
 */
public class MsgInfoActivity extends MWebViewActivity implements IMsgInfoView {

    @Inject
    public MessagePresenter presenter;

    public MessageInfo messageInfo;

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        if (intent != null) {
            // The cast yields null when the extra is absent, and onRightClick then shows no
            // dialog.
            messageInfo = (MessageInfo) intent.getSerializableExtra("msgInfo");
        }
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        // Attached right after injection so presenter callbacks such as onDelSuccess can reach
        // this view.
        presenter.attachView(this);
    }

    public final void showBackground() {
        View rightView = getRightTextView();
        // When the base screen has no right view, no delete icon is shown.
        if (rightView == null) {
            return;
        }
        rightView.setVisibility(View.VISIBLE);
        rightView.setBackground(getResources().getDrawable(R.drawable.del_all_msg_icon));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs again after super.onCreate, so messageInfo reflects the current intent before
        // the icon is shown.
        readIntentExtras();
        showBackground();
    }

    @Override
    public void onDelSuccess() {
        showToastResId(R.string.success);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // The presenter is dropped after detaching, so any later call on it would fail with a null
        // reference.
        presenter = null;
    }

    @Override
    public void onMsgFail(String errorCode, String message) {
        handleApiError(errorCode, message);
    }

    @Override
    public void onGetInfoSuccess(MessageInfo messageInfo) {

    }

    @Override
    public void onDelAllSuccess() {

    }

    @Override
    public void onRealAllSuccess() {

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The dialog is shown only when a message was passed in.
        if (messageInfo != null) {
            showTwoButtonDialog(getString(R.string.del), getString(R.string.messageDelHint),
                    getString(R.string.cancel), getString(R.string.confirm), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // The numeric message id is sent as a string. The dialog is dismissed
                            // first, so the result arrives through onDelSuccess or onMsgFail.
                            presenter.deleteMessage(String.valueOf(messageInfo.getMsgId()));
                        }
                    });
        }
    }
}
