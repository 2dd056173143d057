/*
 * Wraps a list of base vehicle records; it starts as an empty list, and the setter replaces it
 * wholesale, null included.
 */
package com.brimetor.ecooter.model;

import java.util.ArrayList;
import java.util.List;

public class CarListModel extends BaseModel {
    private List<CarInfoModel> carList = new ArrayList<>();

    public List<CarInfoModel> getCarList() {
        return carList;
    }

    public void setCarList(List<CarInfoModel> carList) {
        this.carList = carList;
    }
}
