/*
 * Shows a medal list fragment for the current user or, when started with FROM_CODE_KEY true, for
 * another user whose id and nickname come from the intent. In that second mode the like button is
 * shown, the fragment gets the user id and the title names that user. Pressing the button asks the
 * presenter to send a like, and the result arrives in onMarkSuccess or onMarkFail.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.presenter2.LikePresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.my.MedalListFragment;
import com.brimetor.ecooter.ui.view.my.IMarkView;
import com.brimetor.ecooter.ui.widget.common.TitleView;

import javax.inject.Inject;

/**
 * 勋章墙
 */
public class MedalActivity extends BaseActivity implements IMarkView {
    @Inject
    public LikePresenter presenter;
    //--------------------------------------------------------------------------------
    @BindView(R.id.title_view)
    public TitleView mTitleView;
    @BindView(R.id.btn_mark)
    public Button mBtnMark;
    //--------------------------------------------------------------------------------
    public MedalListFragment listFragment;
    public boolean fromCode;
    public String fromUserId;// 好友来自扫一扫进来的
    public String fromUserNickName;// 用户昵称

    @Override
    public int getLayoutResId() {
        return R.layout.activity_medal;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initView();
    }

    public final void readIntentExtras() {
        // The id and nickname are read only when the flag is set; otherwise both stay null.
        fromCode = getIntent().getBooleanExtra("FROM_CODE_KEY", false);

        if (fromCode) {
            fromUserId = getIntent().getStringExtra("FROM_USER_ID_KEY");
            fromUserNickName = getIntent().getStringExtra("FROM_USER_NICK_NAME_KEY");
        }
    }

    public final void initView() {
        listFragment = (MedalListFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_list);

        mBtnMark.setVisibility(fromCode ? View.VISIBLE : View.GONE);

        // setLoading receives the mode flag itself, so it is true only for another user's list.
        listFragment.setLoading(fromCode);
        if (fromCode) {
            listFragment.setUserId(fromUserId);
            // An empty or missing nickname falls back to "TA", so the formatted title always has a
            // name.
            fromUserNickName = TextUtils.isEmpty(fromUserNickName) ? "TA" : fromUserNickName;
            mTitleView.getTvMid().setText(getString(R.string.medal_title_other_list, fromUserNickName));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mark:// 赞一下
                // Sends the other user's id with the fixed values 3 and 1. The button is visible
                // only in the other-user mode, so fromUserId here is the id read from the intent.
                presenter.likeCar(fromUserId, 3, 1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void onMarkSuccess(int type, int action) {
        showToastResId(R.string.common_change_success);
    }

    @Override
    public void onMarkFail(String errCode, String msg) {
        handleApiError(errCode, msg);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }
}
