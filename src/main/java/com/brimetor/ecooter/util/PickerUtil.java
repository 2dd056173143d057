/*
 * Builds the app's city and date pickers on the pickerview library. The city picker gets its data
 * from loadCityData, which reads a JSON asset, turns it into beans with parseCityJson and fills
 * two parallel lists. It hands both lists to a two-level options picker that writes the chosen
 * pair into a TextView. The date picker offers year, month and day between 1 January 1900 and
 * today. Both builders only construct the picker and return it, and they return null when the
 * activity is null.
 */
package com.brimetor.ecooter.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.model.CityJsonBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class PickerUtil {

    /**
     * Builds a two-level picker but does not show it. The first column holds the provinces and the
     * second the cities of the chosen province, and the caller displays the returned view.
     */
    public static OptionsPickerView showCityPicker(Activity activity, final TextView textView) {
        if (activity == null) {
            return null;
        }

        // 省级列表
        final ArrayList<CityJsonBean> provinces = new ArrayList<>();

        // 每个省级下面包含的市级列表
        final ArrayList<ArrayList<String>> cities = new ArrayList<>();
        // Fills both lists in step, so cities.get(i) holds the city names of provinces.get(i). The
        // selection listener below relies on that pairing.
        loadCityData(activity, provinces, cities);

        // Builder settings: white background and title bar, black text and buttons, an empty title
        // and labels, and a first selection of the first province and its second city. A tap
        // outside the picker cancels it.
        OptionsPickerView pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Writes only when options1 falls within the province list and option2 is
                        // below the number of city lists. For example, province "A" with city "B"
                        // becomes "A-B". A null TextView gets nothing.
                        if(options1 < provinces.size() && option2 < cities.size()) {
                            String selectedString = provinces.get(options1).getPickerViewText() + "-" + cities.get(options1).get(option2);
                            if (textView != null) {
                                textView.setText(selectedString);
                            }
                        }
                    }
                }).setCancelText(activity.getString(R.string.cancel))
                .setSubmitText(activity.getString(R.string.ok))
                .setTitleText("")
                .setContentTextSize(18)
                .setDividerColor(0xffcccccc)
                .setSelectOptions(0, 1)
                .setOutSideCancelable(true)
                .setBgColor(ContextCompat.getColor(activity, R.color.color_white))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.color_white))
                .setTitleColor(ContextCompat.getColor(activity, R.color.color_black))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.color_black))
                .setCancelColor(ContextCompat.getColor(activity, R.color.color_black))
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.color_black))
                .isRestoreItem(false)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    // The change listener is empty, so scrolling the columns has no effect until
                    // the user submits.
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        // Passing the province list and its city lists gives two linked columns with no third
        // level.
        pickerView.setPicker(provinces, cities);
        return pickerView;
    }

    /**
     * Builds a date picker that reports the choice to the given listener, but does not show it.
     * Returns null when the activity is null.
     */
    public static TimePickerView showTimePicker(Activity activity, OnTimeSelectListener listener) {
        if (activity == null) {
            return null;
        }

        //时间选择器
        Calendar selectedDate = Calendar.getInstance(); //系统当前时间
        // Start and end both begin as now. Only the start is moved back, so the range ends at the
        // moment the picker is built.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so 0 here is January and the earliest date that can be
        // picked is 1 January 1900.
        startDate.set(1900, 0, 1);

        // The six flags stand for year, month, day, hour, minute and second in that order, so only
        // the three date columns show. The wheels wrap around, and the labels come from string
        // resources.
        TimePickerView pvTime = new TimePickerBuilder(activity, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(activity.getString(R.string.cancel))
                .setSubmitText(activity.getString(R.string.ok))
                .setTitleSize(18)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(activity, R.color.color_black))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.color_black))
                .setCancelColor(ContextCompat.getColor(activity, R.color.color_black))
                .setTitleBgColor(ContextCompat.getColor(activity, R.color.color_white))
                .setBgColor(ContextCompat.getColor(activity, R.color.color_white))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(activity.getString(R.string.label_year), activity.getString(R.string.label_month), activity.getString(R.string.label_day), "", "", "")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();

        return pvTime;
    }

    /**
     * 获取城市列表
     */
    public static void loadCityData(Activity activity, ArrayList<CityJsonBean> province, ArrayList<ArrayList<String>> cityData) {
        // Returns with neither list touched when either is null. Otherwise both lists are appended
        // to rather than cleared, so entries already present stay.
        if (province == null || cityData == null) {
            return;
        }

        // A failed parse yields an empty list, and both lists then stay unchanged.
        ArrayList<CityJsonBean> newList = parseCityJson(AssetUtil.readAssetText(activity, "province.json"));
        province.addAll(newList);

        // Adds one city-name list per province in the same order, which keeps index i of cityData
        // paired with index i of province.
        for (int i=0; i<newList.size(); i++) {
            // 获取当前省级的所有市级列表, 这是一个列表
            ArrayList<String> cityList = new ArrayList<>();
            // 每个市级都对应的地区列表
            ArrayList<ArrayList<String>> provinceAreas = new ArrayList<>();

            for (int j=0; j<newList.get(i).getCityList().size(); j++) {
                cityList.add(newList.get(i).getCityList().get(j).getName());

                // 该市级所包含的地区列表
                ArrayList<String> areas = new ArrayList<>();
                if (newList.get(i).getCityList().get(j).getArea() == null ||
                        newList.get(i).getCityList().get(j).getArea().size() == 0) {
                    areas.add("");
                } else {
                    areas.addAll(newList.get(i).getCityList().get(j).getArea());
                }
                provinceAreas.add(areas);
            }
            cityData.add(cityList);
        }
    }


    /**
     * json转实体类
     */
    public static ArrayList<CityJsonBean> parseCityJson(String json) {
        ArrayList<CityJsonBean> list = new ArrayList<>();

        // Any exception, from malformed JSON or from an element that is not an object, is printed
        // and ends the loop. The beans parsed before it are still returned, so the result may be
        // empty or partial but is never null.
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i=0; i<jsonArray.length(); i++) {
                // Each array element is turned back into text and mapped onto CityJsonBean by
                // Gson, matching on field names.
                CityJsonBean bean = gson.fromJson(jsonArray.optJSONObject(i).toString(), CityJsonBean.class);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

}
