/*
 * Hosts two MileageRankingActivity pages as swipeable tabs. It runs both through a
 * LocalActivityManager and puts their decor views into a ViewPager. The first page gets the day
 * flag set to true; the second gets no extra, so it runs in mileage mode. The pager and tab layout
 * select each other. Each page change calls refreshRanking on the embedded activity at that index.
 * Page 0 is refreshed once at startup, because no page-change event fires for the initial page.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.util.TabLayoutUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ViewListPagerAdapter;

/**
 * 里程排行容器，包含tab页
 */
public class RankingActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    /**
     * Filled in tab order, so index 0 is the day page and index 1 the mileage page.
     */
    public List<View> pageViews = new ArrayList<>();
    public LocalActivityManager activityManager;
    // 界面唯一标示
    public String[] tabTags = {"dayRanking", "weekRanking"};

    public final void initTabs(Bundle savedInstanceState) {
        // Posted so the tab spacing is adjusted after the tab layout has been laid out.
        mTabLayout.post(() -> adjustTabIndicator());
        // With single mode true, the manager keeps at most one embedded activity resumed at a
        // time.
        activityManager = new LocalActivityManager(this, true);
        // Forwards the saved state so the embedded activities can restore theirs.
        activityManager.dispatchCreate(savedInstanceState);
        Intent intent = new Intent(this, MileageRankingActivity.class);
        intent.putExtra("is_day_ranking_key", true);
        pageViews.add(activityManager.startActivity(tabTags[0], intent).getDecorView());
        Intent intent2 = new Intent(this, MileageRankingActivity.class);
        pageViews.add(activityManager.startActivity(tabTags[1], intent2).getDecorView());
        mViewPager.setAdapter(new ViewListPagerAdapter(pageViews)); // 设置Adpter
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab triggers onTabSelected, which sets the same item again, so the
                // pager and tabs stay in step.
                mTabLayout.getTabAt(position).select();
                refreshPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // No page-change event fires for the first page, so it is refreshed here by hand.
        refreshPage(0);
    }

    /**
     * Any failure is caught and printed, for example a missing embedded activity or an index
     * outside tabTags, so a bad index never crashes the container.
     */
    public final void refreshPage(int index) {
        try {
            MileageRankingActivity activity = (MileageRankingActivity) activityManager.getActivity(tabTags[index]);
            activity.refreshRanking();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs(savedInstanceState);
    }

    private void adjustTabIndicator() {
        // Spacing of 40 and 40 is passed to TabLayoutUtil for the tab indicator.
        TabLayoutUtil.adjustTabLayoutSpacing(mTabLayout, 40, 40);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ranking;
    }

    @Override
    public void injectDependencies() {
        // Only injection is done here; the embedded pages handle their own data.
        getActivityComponent().inject(this);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }
}
