/*
 * Shows one ranking list, either the day ranking or the mileage ranking, inside a list fragment
 * declared in the layout. onCreate reads the day flag from the intent and then runs initView.
 * initView hides and styles the header, picks the info text and hands the fragment the data
 * binding and the header view. The binding is only assigned in useCustomLayout, so that must have
 * run before initView. refreshRanking pushes the mode into the fragment and asks it to reload;
 * RankingActivity calls it when this page's tab is selected.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.my.MileageRankingListFragment;

import app.databinding.MileageRankingBinding;

/**
 * 里程排行
 */
public class MileageRankingActivity extends BaseActivity {

    @BindView(R.id.rv_top_content)
    public RelativeLayout mRvTopContent;
    @BindView(R.id.tv_info)
    public TextView mTvInfo;
    @BindView(R.id.tv_me_flag)
    public TextView mTvMeFlag;
    @BindView(R.id.tv_name)
    public TextView mTvNickName;

    public MileageRankingListFragment rankingListFragment;
    public boolean isDayRanking;
    public MileageRankingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra gives false, so the page runs in mileage mode; RankingActivity only sets
        // true for its first tab.
        isDayRanking = intent.getBooleanExtra("is_day_ranking_key", false);
        initView();
    }

    public final void initView() {
        // The fragment comes from the layout, so this must run after the content view is set.
        rankingListFragment = (MileageRankingListFragment) getSupportFragmentManager().findFragmentById(R.id.f_base_list);
        mRvTopContent.setBackgroundResource(R.drawable.bg_my_entour_top);
        mRvTopContent.setVisibility(View.GONE);
        // Day ranking shows the like hint; otherwise it shows the empty-mileage text.
        mTvInfo.setText(isDayRanking ? R.string.likeRankingHint :
                R.string.mileageReviewEmpty);
        mTvMeFlag.setVisibility(View.VISIBLE);
        mTvNickName.setTextColor(ContextCompat.getColor(this,
                R.color.mine_text_color));
        // Passes the binding assigned in useCustomLayout; it is null if that override has not run
        // yet.
        rankingListFragment.setCallback(binding);
        rankingListFragment.setHeaderView(mRvTopContent);
    }

    public void refreshRanking() {
        // Mode is re-sent on every refresh, so the fragment always loads with the flag read in
        // onCreate.
        rankingListFragment.setLikeMode(isDayRanking);
        rankingListFragment.refreshIfNeeded();
    }

    @Override
    public boolean useCustomLayout(int layoutResID) {
        // Inflating through DataBindingUtil keeps the generated binding for initView; returning
        // true reports that the content view is already set.
        binding = DataBindingUtil.setContentView(this, layoutResID);
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mileage_ranking;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }


    @Override
    public void onRightClick() {
        super.onRightClick();
    }
}
