/*
 * Two-level picker data: each top entry has a name shown in the picker and a list of CityBean
 * entries, and each CityBean has its own name and a list of area strings.
 */
package com.brimetor.ecooter.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityJsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    /**
     * The accessors are named CityList while the field is city; they return and assign that same
     * list reference.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    //实现 IPickerViewData 接口，
    //返回显示在PickerView上面的字符串。
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Plain nested data with no picker text method of its own.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
