/*
 * Fragment that inflates home_title_part and builds the bottom navigation bar once its view
 * exists. onViewCreated finds the bar, sets its mode, style and colors, adds four tabs with active
 * and inactive icons and string labels, and selects the starting tab from EApplication.retryCount
 * before calling initialise(). A host attaches its tab listener through setOnTabSelectedListener.
 * That call only works after the view is created, because the bar field is null until then. The
 * no-argument initViews() runs dependency injection through getComponent().
 */
package com.brimetor.ecooter.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.base.BaseFragment;

import app.util.Logger;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.ui.widget.bottomnavigation.BottomNavigationBar;
import com.brimetor.ecooter.ui.widget.bottomnavigation.BottomNavigationItem;

public class HomeTitleFragment extends BaseFragment {

    public static final String TAG2 = HomeTitleFragment.class.getSimpleName();

    /**
     * Null until setupTabs runs from onViewCreated, and read by setOnTabSelectedListener.
     */
    public BottomNavigationBar bottomNavigationBar;

    @Override
    public int getLayoutId() {
        return R.layout.home_title_part;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public final void initViews(View view) {
        setupTabs(view);
    }

    public final void setupTabs(View view){
        bottomNavigationBar = view.findViewById(R.id.actionbar_bottom_navigation_bar);
        bottomNavigationBar.setMode(1);//设置模式
        bottomNavigationBar.setBackgroundStyle(1);//设置样式
        bottomNavigationBar
                .setActiveColor(R.color.white)
                .setInActiveColor(R.color.red)
                .setBarBackgroundColor(R.color.gray);//设置颜色

        // The tab order here fixes the positions 0 to 3 that setFirstSelectedPosition refers to.
        // initialise() comes last, after every item and the first position are set.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.dccontrol_co, getActivity().getResources().getString(R.string.main_home)).setInactiveIconResource(R.mipmap.dccontrol_cn))
                .addItem(new BottomNavigationItem(R.mipmap.dccontrol_mo, getActivity().getResources().getString(R.string.main_warn2)).setInactiveIconResource(R.mipmap.dccontrol_mn))
                .addItem(new BottomNavigationItem(R.mipmap.dccontrol_ro, getActivity().getResources().getString(R.string.main_routing)).setInactiveIconResource(R.mipmap.dccontrol_rn))
                .addItem(new BottomNavigationItem(R.mipmap.dccontrol_uo, getActivity().getResources().getString(R.string.main_my_center)).setInactiveIconResource(R.mipmap.dccontrol_un))
                .setFirstSelectedPosition(EApplication.retryCount).initialise();
    }

    public void setOnTabSelectedListener(BottomNavigationBar.OnTabSelectedListener listener){
        Logger.debug(TAG2,"setOnTabSelectedListener");
        // A listener passed before onViewCreated has assigned the bar is dropped without notice,
        // so callers must set it after the view exists.
        if(bottomNavigationBar != null)
        {
            bottomNavigationBar.setTabSelectedListener(listener);
        }
    }

    @Override
    public void initViews() {
        getComponent().inject(this);
    }
}
