/*
 * Shows the total mileage, a like count and three mileage charts for day, week and month, switched
 * by tabs. The injected TotalMileagePresenter is attached in injectDependencies, and
 * initViewsAndLoad asks it for the first period. Results come back through onGetInfoSuccess or
 * onGetInfoFail. selectedPeriod carries the period code 1, 2 or 3 from the tabs to each request,
 * and the three loaded flags make each chart's data set at most once.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.presenter2.TotalMileagePresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.TotalMileageInfoModel;
import com.brimetor.ecooter.model.TotalMileageResultModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.location.DrivingHistoryActivity;
import com.brimetor.ecooter.ui.view.my.ITotalMileageView;
import com.brimetor.ecooter.ui.widget.charts.TotalMileageChartView;
import com.brimetor.ecooter.util.SpeedUnitUtil;
import com.brimetor.ecooter.util.TabLayoutUtil;
import com.google.android.material.tabs.TabLayout;

import app.util.NetworkUtils;
import app.util.StringUtils;

import java.util.List;

import javax.inject.Inject;

public class TotalMileageActivity extends BaseActivity implements ITotalMileageView {

    @BindView(R.id.mTvMileage)
    public TextView mTvMileage;
    @BindView(R.id.mTvMileageUnit)
    public TextView mTvMileageUnit;
    @BindView(R.id.mTvGetLike)
    public TextView mTvGetLike;
    @BindView(R.id.mVCharDay)
    public TotalMileageChartView mVCharDay;
    @BindView(R.id.mVCharMonth)
    public TotalMileageChartView mVCharMonth;
    @BindView(R.id.mVCharWeek)
    public TotalMileageChartView mVCharWeek;
    /**
     * Set to null in onDestroy, so code running on other threads copies it into a local and checks
     * it before use.
     */
    @Inject public TotalMileagePresenter presenter;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;

    /**
     * Period code for requests: 1 day, 2 week, 3 month, matching tab positions 0, 1 and 2; it
     * starts at 1, so the first load targets the day chart.
     */
    public int selectedPeriod = 1;
    /**
     * These flags become true only when a response with a non-empty list has reached the matching
     * chart. They stop both new tab-triggered loads and later overwrites of that chart.
     */
    public boolean dayDataLoaded = false;
    public boolean weekDataLoaded = false;
    public boolean monthDataLoaded = false;
    @BindView(R.id.rv_title_content)
    public RelativeLayout mRvTitleContent;
    @BindView(R.id.mTvTitleMid)
    public TextView mTvTitleMid;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_total_mileage;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.green_base;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        // The view is attached right after injection, so the presenter has a view to report to
        // when initViewsAndLoad issues the first request.
        presenter.attachView(this);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        openDrivingHistory();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Queued with post so the spacing change runs after the current call, once the tabs are
        // set up.
        mTabLayout.post(this::applyTabIndicatorPadding);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Runs on a new thread: it waits 200 ms, then requests selectedPeriod as it is at that
            // moment, so after a fast switch from day to week the request uses 2. The local copy
            // guards against onDestroy nulling presenter between the check and the call.
            private void reloadDay(){
                try {
                    Thread.sleep(2 * 100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                TotalMileagePresenter current = presenter;
                if (current != null) {
                    current.loadTotalMileage(selectedPeriod);
                }
            }

            // Same as reloadDay; only the tab that starts it differs.
            private void reloadWeek(){
                try {
                    Thread.sleep(2 * 100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                TotalMileagePresenter current = presenter;
                if (current != null) {
                    current.loadTotalMileage(selectedPeriod);
                }
            }

            private void reloadMonth(){
                try {
                    Thread.sleep(2 * 100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                TotalMileagePresenter current = presenter;
                if (current != null) {
                    current.loadTotalMileage(selectedPeriod);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab starts a load only when its chart has no data yet, while chart visibility
                // switches immediately either way.
                switch (tab.getPosition()) {
                    case 0:
                        selectedPeriod = 1;

                        if(!dayDataLoaded){
                            new Thread(this::reloadDay).start();
                        }

                        mVCharWeek.setVisibility(View.GONE);
                        mVCharDay.setVisibility(View.VISIBLE);
                        mVCharMonth.setVisibility(View.GONE);
                        break;
                    case 1:
                        selectedPeriod = 2;

                        mVCharWeek.setVisibility(View.VISIBLE);
                        mVCharDay.setVisibility(View.GONE);
                        mVCharMonth.setVisibility(View.GONE);

                        if(!weekDataLoaded){
                            new Thread(this::reloadWeek).start();
                        }
                        break;
                    case 2:
                        selectedPeriod = 3;

                        mVCharWeek.setVisibility(View.GONE);
                        mVCharDay.setVisibility(View.GONE);
                        mVCharMonth.setVisibility(View.VISIBLE);

                        if(!monthDataLoaded){
                            new Thread(this::reloadMonth).start();
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        initViewsAndLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching and then nulling presenter lets any reload thread that is still sleeping see
        // null and skip its request.
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void onGetInfoSuccess(TotalMileageResultModel result, int overSpeed) {
        showMileageData(result, overSpeed);
    }

    @Override
    public void onGetInfoFail(String code, String s) {
        handleApiError(code, s);
    }

    public final void initViewsAndLoad() {
        mRvTitleContent.setBackgroundResource(R.color.green_base);
        mTvTitleMid.setTextColor(ContextCompat.getColor(this, R.color.white_base));

        // Uses selectedPeriod, which is still 1 here unless a tab selection has already changed
        // it, so the day chart is requested first.
        presenter.loadTotalMileage(selectedPeriod);
    }

    public final void openDrivingHistory() {
        // Without a network the history screen is not opened; a net_err toast is shown instead.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToastResId(R.string.net_err);
            return;
        }
        startActivity(new Intent(this, DrivingHistoryActivity.class));
    }

    /**
     * For a non-null result the header texts are always refreshed, but only one chart is filled,
     * chosen by overSpeed with the same 1, 2, 3 codes as selectedPeriod. Example: overSpeed 3 with
     * a non-empty list fills the month chart and sets monthDataLoaded, and a later 3 leaves that
     * chart as it is. An empty or null list sets no flag, so selecting that tab again requests the
     * data anew.
     */
    public final void showMileageData(TotalMileageResultModel result, int overSpeed) {
        if (result == null) {
            return;
        }

        mTvMileage.setText(StringUtils.formatCount(result.getTotalKm()));
        SpeedUnitUtil.setSpeedUnitText(mTvMileageUnit);
        mTvGetLike.setText(result.getLikeNum());

        final List<TotalMileageInfoModel> infoList = result.getList();
        if (infoList != null && !infoList.isEmpty()) {
            switch (overSpeed) {
                case 1:
                    if(!dayDataLoaded){
                        mVCharDay.setData(infoList);
                    }
                    dayDataLoaded = true;
                    break;
                case 2:
                    if(!weekDataLoaded){
                        mVCharWeek.setData(infoList);
                    }
                    weekDataLoaded = true;
                    break;
                case 3:
                    if(!monthDataLoaded){
                        mVCharMonth.setData(infoList);
                    }
                    monthDataLoaded = true;
                    break;
            }
        }
    }

    private void applyTabIndicatorPadding(){
        TabLayoutUtil.adjustTabLayoutSpacing(mTabLayout, 12, 12);
    }
}
