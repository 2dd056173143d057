/*
 * Shows figures and bar charts for up to two batteries in two panels, main and secondary.
 * showBatteryInfo hides both panels for a null or empty list. Otherwise it relabels the panels and
 * configures each panel's two charts and two chart backgrounds for hourly or weekly display. It
 * then fills the main panel from the first entry and the secondary from the second, hiding the
 * secondary when only one entry exists. For each battery it parses the time slots into a soc
 * series and a times series, and when at least 24 slots exist it picks eight X-axis labels from
 * them. The panels come from ButterKnife binding, so showBatteryInfo needs the view to be bound
 * first.
 */
package com.brimetor.ecooter.ui.fragment.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimetor.ecooter.model.BatteryInfo;
import com.brimetor.ecooter.model.BatteryTimeSlotInfo;
import com.brimetor.ecooter.ui.widget.charts.BarCharBgView;
import com.brimetor.ecooter.ui.widget.charts.BarChart;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseFragment;

/**
 * 电池信息
 */
public class BatteryInfoFragment extends BaseFragment {
    /**
     * Both panels contain the same child ids, so each lookup below is made once per panel to reach
     * that panel's matching view.
     */
    @BindView(2131297960)
    public View mVMainBattery;
    @BindView(2131297968)
    public View mVSecondaryBattery;

    public Activity mActivity;
    public boolean isLastDayType;

    @Override
    public int getLayoutId() {
        return 2131493068;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();

    }

    /**
     * Only a Bundle holding the key changes the flag. getBoolean gives false when the key is
     * missing, and with no arguments the flag keeps its current value.
     */
    public final void initArguments() {
        if (getArguments() != null) {
            isLastDayType = getArguments().getBoolean("is_last_day_type_key");
        }
    }

    /**
     * @param type "1" 按小时显示，其他按周显示
     */
    public void showBatteryInfo(String type, List<BatteryInfo> batteryInfoList) {
        // A null or empty list hides both panels and returns before any chart lookup, leaving the
        // charts with whatever they held before.
        if (batteryInfoList == null || batteryInfoList.size() == 0) {
            mVMainBattery.setVisibility(View.GONE);
            mVSecondaryBattery.setVisibility(View.GONE);
            return;
        }
        mVMainBattery.setVisibility(View.VISIBLE);
        mVSecondaryBattery.setVisibility(View.VISIBLE);
        // These two children are hidden in both panels on every call with data, and the label
        // texts that follow are set per panel.
        mVMainBattery.findViewById(2131296925).setVisibility(View.GONE);
        mVSecondaryBattery.findViewById(2131296925).setVisibility(View.GONE);
        mVMainBattery.findViewById(2131297203).setVisibility(View.GONE);
        mVSecondaryBattery.findViewById(2131297203).setVisibility(View.GONE);
        ((TextView)mVMainBattery.findViewById(2131297590)).setText(2131821137);
        ((TextView)mVMainBattery.findViewById(2131297591)).setText(2131821135);
        ((TextView)mVSecondaryBattery.findViewById(2131297590)).setText(2131821475);
        ((TextView)mVSecondaryBattery.findViewById(2131297591)).setText(2131821473);

        BarChart mainSocChart = mVMainBattery.findViewById(2131296496);
        BarChart mainTimesChart = mVMainBattery.findViewById(2131296497);
        BarChart secondarySocChart = mVSecondaryBattery.findViewById(2131296496);
        BarChart secondaryTimesChart = mVSecondaryBattery.findViewById(2131296497);
        BarCharBgView mainBarBgSoc = mVMainBattery.findViewById(2131296498);
        BarCharBgView mainBarBgTimes = mVMainBattery.findViewById(2131296499);
        BarCharBgView secondaryBarBgSoc = mVSecondaryBattery.findViewById(2131296498);
        BarCharBgView secondaryBarBgTimes = mVSecondaryBattery.findViewById(2131296499);
        // Only the exact string "1" selects the hourly setup; any other value, such as "2" or "",
        // gets the weekly one. Hourly uses 8 vertical lines and a times maximum of 60, weekly uses
        // 7 lines and a maximum of 24, and soc is capped at 100 in both.
        if (type.equals("1")) {
            // 日
            mainBarBgSoc.setTextArray(2130903042);
            mainBarBgTimes.setTextArray(2130903043);
            secondaryBarBgSoc.setTextArray(2130903042);
            secondaryBarBgTimes.setTextArray(2130903043);
            mainSocChart.setMaxYValue(100d);
            mainTimesChart.setMaxYValue(60d);
            secondarySocChart.setMaxYValue(100d);
            secondaryTimesChart.setMaxYValue(60d);
            mainBarBgSoc.setTextType(BarCharBgView.TextType.HOUR);
            mainBarBgTimes.setTextType(BarCharBgView.TextType.HOUR);
            secondaryBarBgSoc.setTextType(BarCharBgView.TextType.HOUR);
            secondaryBarBgTimes.setTextType(BarCharBgView.TextType.HOUR);

            mainBarBgSoc.setVerticalLine(8);
            mainBarBgTimes.setVerticalLine(8);
            secondaryBarBgSoc.setVerticalLine(8);
            secondaryBarBgTimes.setVerticalLine(8);
        } else {
            // 周
            mainBarBgSoc.setTextArray(2130903042);
            mainBarBgTimes.setTextArray(2130903041);
            secondaryBarBgSoc.setTextArray(2130903042);
            secondaryBarBgTimes.setTextArray(2130903041);
            mainSocChart.setMaxYValue(100d);
            mainTimesChart.setMaxYValue(24d);
            secondarySocChart.setMaxYValue(100d);
            secondaryTimesChart.setMaxYValue(24d);
            mainBarBgSoc.setTextType(BarCharBgView.TextType.WEEK);
            mainBarBgTimes.setTextType(BarCharBgView.TextType.WEEK);
            secondaryBarBgSoc.setTextType(BarCharBgView.TextType.WEEK);
            secondaryBarBgTimes.setTextType(BarCharBgView.TextType.WEEK);

            mainBarBgSoc.setVerticalLine(7);
            mainBarBgTimes.setVerticalLine(7);
            secondaryBarBgSoc.setVerticalLine(7);
            secondaryBarBgTimes.setVerticalLine(7);
        }
        // 第一个电池
        BatteryInfo batteryInfo = batteryInfoList.get(0);
        ((TextView)mVMainBattery.findViewById(2131297563)).setText(1 + "");
        ((TextView)mVMainBattery.findViewById(2131297897)).setText(batteryInfo.getConsume_electric());
        ((TextView)mVMainBattery.findViewById(2131297607)).setText(batteryInfo.getCharging_times());
        ((TextView)mVMainBattery.findViewById(2131297874)).setText(batteryInfo.getTemperature());
        ((TextView)mVMainBattery.findViewById(2131297707)).setText(batteryInfo.getLast_charge());
        // The first entry always fills the main panel. When its time slots are null, the main
        // charts and labels receive nothing new and keep their previous content.
        List<BatteryTimeSlotInfo> batteryTimeSlotInfoList = batteryInfo.getTime_slot();
        ArrayList<Double> mainSocList = new ArrayList<>();
        ArrayList<Double> mainTimesList = new ArrayList<>();
        ArrayList<String> xDayList = new ArrayList<>();
        ArrayList<String> xDayList2 = new ArrayList<>();
        if (batteryTimeSlotInfoList != null) {
            for (int i = 0; i < batteryTimeSlotInfoList.size(); i++) {
                // Both values start at 0 for each slot, so a value that fails to parse, or a null
                // field, is charted as 0 instead of being skipped. This keeps slot i at bar i.
                double soc = 0;
                double times = 0;
                try {
                    soc = Double.parseDouble(batteryTimeSlotInfoList.get(i).getSoc_rt());
                } catch (Exception e) {

                }
                try {
                    // After trimming, a blank value or "0" gives 0 without parsing. For example,
                    // "2.5" parses to 2.5, and "abc" throws and stays 0.
                    times = "".equals(batteryTimeSlotInfoList.get(i).getTimes().trim()) || "0".equals(batteryTimeSlotInfoList.get(i).getTimes().trim()) ? 0 :
                            Double.parseDouble(batteryTimeSlotInfoList.get(i).getTimes());
                } catch (Exception e) {

                }

                mainSocList.add(soc);
                mainTimesList.add(times);
                xDayList2.add(batteryTimeSlotInfoList.get(i).getInput_time());
            }
            mainSocChart.setData(null, mainSocList);
            mainTimesChart.setData(null, mainTimesList);
            // Labels need at least 24 slots because the loop reads up to index 7*3+2 = 23. With
            // fewer slots, the axis labels are left unchanged.
            if (xDayList2.size() >= 24) {
                // 每三个点取一个作为 X 轴文字，倒序排列
                for (int i = 7; i >= 0; i--) {
                    // i*3+2 walks backwards from i=7: slot 23, then 20, 17, 14, 11, 8, 5, and
                    // finally 2 at i=0. That gives eight labels, and slots past 23 never become
                    // labels.
                    xDayList.add(xDayList2.get(i*3 + 2));
                }
                mainBarBgSoc.setXTextArray(xDayList);
                mainBarBgTimes.setXTextArray(xDayList);
            }
        }


        // 第二个电池
        if (batteryInfoList.size() > 1) {
            // The second entry fills the secondary panel with the same parsing, 24-slot and
            // labelling rules as the first. Entries after index 1 are not shown.
            BatteryInfo batteryInfo2 = batteryInfoList.get(1);
            ((TextView)mVSecondaryBattery.findViewById(2131297563)).setText(2 + "");
            ((TextView)mVSecondaryBattery.findViewById(2131297897)).setText(batteryInfo2.getConsume_electric());
            ((TextView)mVSecondaryBattery.findViewById(2131297607)).setText(batteryInfo2.getCharging_times());
            ((TextView)mVSecondaryBattery.findViewById(2131297874)).setText(batteryInfo2.getTemperature());
            ((TextView)mVSecondaryBattery.findViewById(2131297707)).setText(batteryInfo2.getLast_charge());
            List<BatteryTimeSlotInfo> batteryTimeSlotInfoList2 = batteryInfo2.getTime_slot();
            ArrayList<Double> secondarySocList = new ArrayList<>();
            ArrayList<Double> secondaryTimesList = new ArrayList<>();
            ArrayList<String> xDayList3 = new ArrayList<>();
            ArrayList<String> xDayList4 = new ArrayList<>();
            if (batteryTimeSlotInfoList2 != null) {
                for (int i = 0; i < batteryTimeSlotInfoList2.size(); i++) {
                    double soc = 0;
                    double times = 0;
                    try {
                        soc = Double.parseDouble(batteryTimeSlotInfoList2.get(i).getSoc_rt());
                    } catch (Exception e) {

                    }
                    try {
                        times = "".equals(batteryTimeSlotInfoList2.get(i).getTimes().trim()) || "0".equals(batteryTimeSlotInfoList2.get(i).getTimes().trim()) ? 0 :
                                Double.parseDouble(batteryTimeSlotInfoList2.get(i).getTimes());
                    } catch (Exception e) {

                    }

                    secondarySocList.add(soc);
                    secondaryTimesList.add(times);
                    xDayList4.add(batteryTimeSlotInfoList2.get(i).getInput_time());
                }
                secondarySocChart.setData(null, secondarySocList);
                secondaryTimesChart.setData(null, secondaryTimesList);
                if (xDayList4.size() >= 24) {
                    // 每三个点取一个作为 X 轴文字，倒序排列
                    for (int i = 7; i >= 0; i--) {
                        xDayList3.add(xDayList4.get(i*3 + 2));
                    }
                    secondaryBarBgSoc.setXTextArray(xDayList3);
                    secondaryBarBgTimes.setXTextArray(xDayList3);
                }
            }
        } else {
            // With exactly one entry, the secondary panel that was made visible above is hidden
            // again.
            mVSecondaryBattery.setVisibility(View.GONE);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
