/*
 * Shows a discover article in the MWebViewActivity page, together with a like counter and a
 * collect button. The article arrives as a serializable DiscoverInfoModel extra. Clicks on the
 * mark view and on the right title button ask DiscoverInfoPresenter to change the article state
 * with 1 or 2. The presenter's success callbacks update the model first, and the views are then
 * redrawn from it. The presenter is attached during injection and detached and dropped in
 * onDestroy.
 */
package com.brimetor.ecooter.ui.activity.discover;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.DiscoverInfoModel;
import com.brimetor.ecooter.ui.activity.MWebViewActivity;
import com.brimetor.ecooter.ui.view.discvoer.IDiscoverInfoView;

import common.BooleanUtil;

import app.discover.presenter.DiscoverInfoPresenter;

import javax.inject.Inject;

/**
 * @describe：发现详情
 */
public class DiscoverInfoActivity extends MWebViewActivity implements IDiscoverInfoView {

    @Inject
    public DiscoverInfoPresenter presenter;

    @BindView(R.id.tvMark)
    public TextView mTvMark;

    public TextView collectView;
    /**
     * Stays null when the intent lacks the extra. In that case the mark and collect handlers
     * return early, and the collect button shows the uncollected icon.
     */
    public DiscoverInfoModel model;

    @Override
    public void readIntentExtras() {
        // setShowMark is set before the superclass reads its own extras.
        setShowMark(true);
        super.readIntentExtras();

        if (getIntent() != null) {
            model = (DiscoverInfoModel) getIntent().getSerializableExtra("key_discover_info_model");
        }

    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onRightLClick() {

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (model == null) {
            return;
        }
        // Collecting sends state 2, while the mark view sends 1.
        presenter.updateArticleState(model, 2);
    }

    /**
     * 创建收藏view
     */
    public final void initCollectView() {
        getRightTextView();
        // Kept in a field so updateCollectView can restyle it after each collection callback.
        collectView = getRightTextView();
        updateCollectView();
    }

    /**
     * 赞一下
     */
    public final void updateMarkView() {
        if (model == null) {
            return;
        }
        mTvMark.setText(String.valueOf(model.getLikenum()));
        // The icon follows the like flag: ic_mark_select when liked, ic_mark_unselect otherwise.
        Drawable drawable = ContextCompat.getDrawable(this, BooleanUtil.isTrue(model.getLike())? R.drawable.ic_mark_select: R.drawable.ic_mark_unselect);
        //必须设置图片大小，否则不显示
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvMark.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public final void updateCollectView(){
        if (collectView != null) {
            collectView.setVisibility(View.VISIBLE);
            boolean isCollect = model != null && BooleanUtil.isTrue(model.getCollect());
            // A collected model gets ic_discover_info_uncollect. Any other state, including a null
            // model, gets ic_discover_info_collect.
            if (isCollect) {
                collectView.setBackground(getResources().getDrawable(R.drawable.ic_discover_info_uncollect));
            } else {
                collectView.setBackground(getResources().getDrawable(R.drawable.ic_discover_info_collect));
            }
        }
    }

    @Override
    public void onCollectionSuccess(int status) {
        if (model == null) {
            return;
        }
        model.setCollect(status);
        updateCollectView();

    }


    @Override
    public void onMarkSuccess(int status) {
        if (model == null) {
            return;
        }
        // The count follows the new state. With likenum 5, a true status gives 6 and a false
        // status gives 4. The like flag is stored afterwards.
        if (BooleanUtil.isTrue(status)) {
            model.setLikenum(model.getLikenum() + 1);
        } else {
            model.setLikenum(model.getLikenum() - 1);
        }
        model.setLike(status);
        updateMarkView();
    }


    @Override
    public void onFail(String code, String error) {
        handleApiError(code, error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the views are built, so initCollectView and updateMarkView
        // already see the model.
        readIntentExtras();
        initCollectView();
        updateMarkView();
        mTvMark.setOnClickListener(this::onMarkClick);
    }

    private void onMarkClick(View view) {
        presenter.updateArticleState(model, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Nulling the field after detaching drops this activity's reference to the presenter.
        presenter = null;
    }

}
