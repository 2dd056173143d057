/*
 * Describes one row of a driving-history list. The row has an item type and a position indicator,
 * and each enum carries a fixed integer code.
 */
package com.brimetor.ecooter.model.viewmodel;

import com.brimetor.ecooter.model.BaseModel;

public class DrivingHistoryListViewModel extends BaseModel {

    /**
     * value() returns 0, 1 or 2 in declaration order, so each code equals the constant's
     * ordinal().
     */
    public enum ItemType {
        DIVIDER(0),
        DATA(1),
        DIVINGITEM(2);

        private int value;

        private ItemType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

    }

    public enum Indicator {
        TOP(0),
        MID(1),
        BOTTOM(2);

        private int value;

        private Indicator(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

    }

    public Indicator indicator;

    public ItemType itemType;

    /**
     * A new row starts as DIVINGITEM. Its indicator stays null until setIndicator is called.
     */
    public DrivingHistoryListViewModel() {
        itemType = ItemType.DIVINGITEM;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

}
