/*
 * Shows a horizontally scrolling mileage bar chart with three axis labels and a readout for the
 * selected day. After the layout is inflated into this view and its children are bound, setData
 * scales the axis labels to the largest mileage and builds the adapter and layout manager. It also
 * installs a scroll listener that snaps to the first visible item and, shortly afterwards, selects
 * the item three places to its right. A delayed smooth scroll then moves the list to its end, at
 * the speed set by SmoothScrollLayoutManager.
 */
package com.brimetor.ecooter.ui.widget.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.TotalMileageInfoModel;
import com.brimetor.ecooter.ui.adapter.MileageChartAdapter;
import com.brimetor.ecooter.ui.widget.recyclerviewutils.MRecyclerViewScrollListener;
import com.brimetor.ecooter.util.MainThreadHandler;
import com.brimetor.ecooter.util.SpeedUnitUtil;

import app.logic.MileageLogoHelper;
import scroll.RecyclerViewScrollHelper;
import app.util.StringUtils;

import java.util.List;

public class TotalMileageChartView extends RelativeLayout {
    public Context context;
    @BindView(R.id.recyclerViewDay)
    public RecyclerView mRecyclerViewDay;

    @BindView(R.id.tv_day_select_info)
    public TextView mTvDaySelectInfo;
    @BindView(R.id.tv_line_unit)
    public TextView mTvLineUnit;
    @BindView(R.id.tv_day_select)
    public TextView mTvDaySelect;
    @BindView(R.id.tv_day_line_4)
    public TextView mTvDayLine4;

    @BindView(R.id.tv_day_line_3)
    public TextView mTvDayLine3;

    @BindView(R.id.tv_day_line_2)
    public TextView mTvDayLine2;

    @BindView(R.id.v_char_day)
    public View mVCharDay;

    public MileageChartAdapter adapter;

    public List<TotalMileageInfoModel> mileageInfos;

    private MRecyclerViewScrollListener mScrollListener;

    public TotalMileageChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Called from onFinishInflate once the views are bound; its body is empty.
     */
    public final void init() {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the layout with this view as its parent and binds the @BindView fields to the
        // inflated children, so those fields are null until this has run.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_mileage_chart, this));
        init();
    }

    public void setData(List<TotalMileageInfoModel> list) {
        mileageInfos = list;
        float maxValue = MileageLogoHelper.getInstance().getMaxMileage(list);
        // The axis labels sit at one third, two thirds and all of the largest value: a maximum of
        // 9 gives 3, 6 and 9, each followed by the unit text.
        float line = maxValue / 3;
        mTvDayLine2.setText(SpeedUnitUtil.formatDistanceValue(String.valueOf(line), 1, 1) + SpeedUnitUtil.getSpeedUnitText());
        mTvDayLine3.setText(SpeedUnitUtil.formatDistanceValue(String.valueOf(line * 2), 1, 1) + SpeedUnitUtil.getSpeedUnitText());
        mTvDayLine4.setText(SpeedUnitUtil.formatDistanceValue(String.valueOf(maxValue), 1, 1) + SpeedUnitUtil.getSpeedUnitText());

        mTvLineUnit.setText("0" + SpeedUnitUtil.getSpeedUnitText());

        // The adapter receives the largest value and the width the recycler has been measured at
        // when this call runs.
        adapter = new MileageChartAdapter(context, list, maxValue,
                mRecyclerViewDay.getMeasuredWidth());
        LinearLayoutManager linearlayoutmanagerday = new SmoothScrollLayoutManager(context);
        linearlayoutmanagerday.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewDay.setLayoutManager(linearlayoutmanagerday);
        mRecyclerViewDay.setHasFixedSize(true);

        MRecyclerViewScrollListener listener = new MRecyclerViewScrollListener();
        listener.setOnScrollListener(new MRecyclerViewScrollListener.OnScrollListener() {
            @Override
            public void onScrollRight(int firstVisibleItem, int lastVisibleItem) {
                RecyclerViewScrollHelper.moveToPosition(mRecyclerViewDay, firstVisibleItem);
            }

            @Override
            public void onScrollLeft(int firstVisibleItem, int lastVisibleItem) {
                RecyclerViewScrollHelper.moveToPosition(mRecyclerViewDay, firstVisibleItem);
            }

            @Override
            public void onItemChanged(int firstVisibleItem, int lastVisibleItem) {
                // The selection runs 50 ms later on the main thread handler rather than inside the
                // scroll callback.
                MainThreadHandler.getInstance().getHandler().postDelayed(() -> selectPosition(firstVisibleItem), 50);
            }

            private void selectPosition(int firstVisibleItem) {
                // The highlighted item is three places after the first visible one: if item 10 is
                // first visible, item 13 is selected and its mileage is shown with two decimals
                // next to its title time.
                if (firstVisibleItem + 3 <= adapter.getItemCount()) {
                    adapter.setSelectedPosition(firstVisibleItem + 3);

                    TotalMileageInfoModel model = adapter.getItem(firstVisibleItem + 3);
                    if (model != null) {
                        mTvDaySelect.setText(SpeedUnitUtil.formatSpeedValue(StringUtils.formatFloat(model.getMileage()), 2)
                                + SpeedUnitUtil.getSpeedUnitText());
                        mTvDaySelectInfo.setText(model.getTitleTime());
                    }

                    // Rebinds every item so that the change of selection is drawn.
                    adapter.notifyDataSetChanged();
                }
            }

        });
        // Removes the listener added by an earlier setData call, so repeated calls leave only one
        // listener attached.
        if (mScrollListener != null) {
            mRecyclerViewDay.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = listener;
        mRecyclerViewDay.addOnScrollListener(listener);
        mRecyclerViewDay.setAdapter(adapter);
        // Waits 50 ms after setting the adapter before scrolling to the newest item.
        MainThreadHandler.getInstance().getHandler().postDelayed(this::scrollToLatest, 50);
    }

    private void scrollToLatest() {
        // Smooth-scrolls toward the end of the list and refreshes all items.
        mRecyclerViewDay.smoothScrollToPosition(adapter.getItemCount());
        adapter.notifyDataSetChanged();
    }

    //定义实现平滑滚动的LayoutManager
    public class SmoothScrollLayoutManager extends LinearLayoutManager {
        public SmoothScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                //返回：滑过1px时经历的时间(ms)。
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Returns milliseconds per pixel: at densityDpi 480 this is 0.3125 ms, so a
                    // 1000 px scroll takes about 312 ms, which is 150 ms per inch at any density.
                    return 150f / displayMetrics.densityDpi;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

}
