/*
 * Shows battery information on two swipeable pages, kept in step with a TabLayout and a pair of
 * tab text views. onCreate attaches the presenter, builds the pages, then asks for both data
 * types. The presenter answers through onRequestSuccess, which hands each list to the page chosen
 * by its type. The fragments list is the shared state: index 0 must hold the day page and index 1
 * the other page, because both onRequestSuccess and the tab positions rely on that order.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FragmentListPagerAdapter;
import app.ui.base.BaseFragment;
import app.presenter2.BatteryPresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.BatteryInfo;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.fragment.my.BatteryInfoFragment;
import com.brimetor.ecooter.ui.view.my.IBatteryInfoView;
import com.brimetor.ecooter.util.TabLayoutUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 电池信息页
 */
public class BatteryInfoActivity extends BaseActivity implements IBatteryInfoView {

    /**
     * Attached in onCreate and detached in onDestroy; its results come back through the
     * IBatteryInfoView callbacks below.
     */
    @Inject
    public BatteryPresenter presenter;

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.vp_battery_info)
    public ViewPager mViewPager;
    @BindView(R.id.tv_tab_left_item)
    public TextView mTabLeftItemView;
    @BindView(R.id.tv_tab_right_item)
    public TextView mTabRightItemView;

    /**
     * Filled once by initPager; position 0 is the day page and position 1 the other page.
     */
    public List<BaseFragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutResId() {
        return R.layout.activity_battery_info;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter.attachView(this);

        initPager(savedInstanceState);

        // A "1" result is routed to fragment 0 and any other type to fragment 1, so these strings
        // must match the check in onRequestSuccess. Asked once the pager has laid out its pages, whose views
        // the results fill.
        mViewPager.post(() -> {
            presenter.loadBatteryInfo("1");
            presenter.loadBatteryInfo("2");
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    // 初始化viewPager
    public final void initPager(Bundle savedInstanceState) {
        postIndicatorAdjust();

        BatteryInfoFragment fragmentDay = null;
        BatteryInfoFragment fragmentWeek = null;
        // After a restore, the fragment manager already holds the old pages, so they are reused
        // instead of being built again. A page is told apart only by its is_last_day_type_key
        // argument, and every other BatteryInfoFragment is taken as the second page.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof BatteryInfoFragment) {
                    Bundle args = f.getArguments();
                    if (args != null && args.getBoolean("is_last_day_type_key")) {
                        fragmentDay = (BatteryInfoFragment) f;
                    } else {
                        fragmentWeek = (BatteryInfoFragment) f;
                    }
                }
            }
        }

        // Only the day page carries the flag argument; the second page is created with no
        // arguments, which is what the restore loop above expects.
        if (fragmentDay == null) {
            fragmentDay = new BatteryInfoFragment();
            final Bundle bundle = new Bundle();
            bundle.putBoolean("is_last_day_type_key", true);
            fragmentDay.setArguments(bundle);
        }
        if (fragmentWeek == null) {
            fragmentWeek = new BatteryInfoFragment();
        }

        // Order matters: onRequestSuccess and onClick assume the day page is at 0 and the other
        // page is at 1.
        fragments.add(fragmentDay);
        fragments.add(fragmentWeek);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);

        mViewPager.setAdapter(fragmentListPagerAdapter);
        mViewPager.setCurrentItem(0);
        // No page listener is registered yet, so updateTabState is called directly to mark the
        // left text view selected.
        updateTabState(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and clicks both end here, which keeps the TabLayout and the two text
                // views in step with the pager.
                mTabLayout.getTabAt(position).select();
                updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager, whose onPageSelected then selects the same tab
                // again. TabLayout reports that as a reselect, which is ignored, so the two
                // listeners do not loop.
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    //根据当前选中的tab更新UI的变化
    public final void updateTabState(int position) {
        // Any position other than 0 selects the right text view, so with two pages this covers
        // both.
        if (position == 0) {
            mTabLeftItemView.setSelected(true);
            mTabRightItemView.setSelected(false);
        } else {
            mTabLeftItemView.setSelected(false);
            mTabRightItemView.setSelected(true);
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The pager change triggers onPageSelected, which updates the tabs; clicks on other ids
        // only reach the base class.
        switch (view.getId()) {
            case R.id.tv_tab_left_item:
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_tab_right_item:
                mViewPager.setCurrentItem(1, true);
                break;
        }
    }


    @Override
    public void onRequestSuccess(String viewType, List<BatteryInfo> infoList) {
        if (viewType.equals("1")) {
            BatteryInfoFragment dayFragment = (BatteryInfoFragment) fragments.get(0);
            dayFragment.showBatteryInfo(viewType, infoList);
        } else {
            BatteryInfoFragment weekFragment = (BatteryInfoFragment) fragments.get(1);
            weekFragment.showBatteryInfo(viewType, infoList);
        }

    }

    @Override
    public void onRequestFail(String viewType, String code, String msg) {
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    /**
     * 调整下划线间距
     */
    private void adjustTabIndicator() {
        TabLayoutUtil.adjustTabLayoutSpacing(mTabLayout, 30, 30);
    }

    public final void postIndicatorAdjust() {
        // Posted to the TabLayout so the 30 and 30 spacing is applied once the tabs are laid out;
        // it is called from initPager before the adapter is set.
        mTabLayout.post(() -> adjustTabIndicator());

    }
}
