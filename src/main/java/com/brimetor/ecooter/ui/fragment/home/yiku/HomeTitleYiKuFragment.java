/*
 * Builds a five-tab bottom navigation bar and lets another object receive its tab changes.
 * onViewCreated builds the bar; setTabSelectedListener then passes a listener to it. If that call
 * comes before the bar exists, the listener is silently dropped. The first selected tab is read
 * from EApplication.retryCount when the bar is built.
 */
package com.brimetor.ecooter.ui.fragment.home.yiku;

import android.os.Bundle;
import android.view.View;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.ui.widget.bottomnavigation.BottomNavigationBar;
import com.brimetor.ecooter.ui.widget.bottomnavigation.BottomNavigationItem;

import app.ui.base.BaseFragment;
import app.util.Logger;

/**
 * @Description: 首页
 */
public class HomeTitleYiKuFragment extends BaseFragment {
    public static final String TAG3 = HomeTitleYiKuFragment.class.getSimpleName();

    public BottomNavigationBar bottomNavigationBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_title_yiku;
    }

    /**
     * This no-argument override only performs injection. The views are set up by the
     * initViews(View) overload, which onViewCreated calls with the inflated root.
     */
    @Override
    public void initViews() {
        // 注入
        getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public final void initViews(View view){
        initBottomNavigation(view);
    }

    public final void initBottomNavigation(View view){
        // Looked up by id and cast without a check; a missing id makes the calls on the next lines
        // throw.
        bottomNavigationBar = (BottomNavigationBar) view.findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setMode(1);
        bottomNavigationBar.setBackgroundStyle(1);
        bottomNavigationBar.setBarBackgroundColor(
                R.color.white)
                .setActiveColor(R.color.color_154D9E)
                .setInActiveColor(R.color.color_999999);

        // Adds five items in order, each with a normal icon, a selected icon and a label from
        // string resources. initialise() is called last, after every item and the first position
        // are set.
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.tab_icon_news, getActivity().getResources().getString(R.string.car_home))
                        .setSelectedIcon(R.drawable.tab_icon_news_selected))
                .addItem(new BottomNavigationItem(R.drawable.tab_icon_reading, getActivity().getResources().getString(R.string.testDriver))
                        .setSelectedIcon(R.drawable.tab_icon_reading_selected))
                .addItem(new BottomNavigationItem(R.drawable.tab_icon_music, getActivity().getResources().getString(R.string.runRecord))
                        .setSelectedIcon(R.drawable.tab_icon_music_selected))
                .addItem(new BottomNavigationItem(R.drawable.tab_icon_prayer, getActivity().getResources().getString(R.string.store))
                        .setSelectedIcon(R.drawable.tab_icon_prayer_selected))
                .addItem(new BottomNavigationItem(R.drawable.tab_icon_mine, getActivity().getResources().getString(R.string.mine))
                        .setSelectedIcon(R.drawable.tab_icon_mine_selected))
                .setFirstSelectedPosition(EApplication.retryCount)
                .initialise();
    }

    /**
     * Logs every call, then attaches the listener only if the bar exists. Before onViewCreated the
     * call has no effect and is not retried.
     */
    public void setTabSelectedListener(BottomNavigationBar.OnTabSelectedListener listener) {
        Logger.debug(TAG3, "setOnTabSelectedListener");
        if (null != bottomNavigationBar) {
            bottomNavigationBar.setTabSelectedListener(listener);
        }
    }
}
