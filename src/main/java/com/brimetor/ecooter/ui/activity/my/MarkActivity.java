/*
 * Shows two MarkListFragment pages in a ViewPager under a two-tab TabLayout, and keeps tab and
 * page in step through listeners on both sides. Tabs are added before the pages are built, and the
 * first tab and page are selected at start. Only the first fragment receives an argument bundle,
 * with is_mark_me_type_key set to true; the second gets none.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.util.TabLayoutUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentListPagerAdapter;

import app.di.MarkListFragment;

import app.ui.base.BaseFragment;

/**
 * 赞列表
 */
public class MarkActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    public String[] tabTitles;
    /**
     * Page order must match tab order, because both listeners look up the other side by the same
     * index.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mark;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs(savedInstanceState);
    }

    public final void initTabs(Bundle savedInstanceState) {
        initTabTitles();

        MarkListFragment markListFragment=new MarkListFragment();
        MarkListFragment markMeFragment = new MarkListFragment();

        markListFragment.setTabLayout(mTabLayout);
        markMeFragment.setTabLayout(mTabLayout);

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_mark_me_type_key", true);
        markListFragment.setArguments(bundle);
        fragments.add(markListFragment);
        fragments.add(markMeFragment);

        FragmentManager manager = getSupportFragmentManager();
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(manager, fragments);
        mViewPager.setAdapter(adapter);
        // Page 0 matches the first tab, which was added as selected.
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int arg0) {}

            @Override public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageSelected(int arg0) {
                // 选定
                mTabLayout.getTabAt(arg0).select();
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap on a tab moves the pager to the same index with a smooth scroll.
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public final void initTabTitles() {
        tabTitles = new String[]{getString(R.string.mark_text_mine_good), getString(R.string.mark_text_other_good)};
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]), true);
        mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]), false);

        // The spacing adjustment is deferred with post() so it runs after this setup has returned,
        // once the new tabs can have been measured, with 30 passed for both sides.
        mTabLayout.post(() -> centerTabIndicator());
    }

    private void centerTabIndicator() {
        TabLayoutUtil.adjustTabLayoutSpacing(mTabLayout, 30, 30);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }
}
