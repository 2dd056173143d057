package com.brimetor.ecooter.util;

import com.brimetor.ecooter.model.BlueTestInfo;

import java.util.Comparator;

/** Orders of the factory-test list. */
public class CompratorsUtil {
    /** Oldest first: by time text ("yyyy-MM-dd HH:mm:ss" sorts as text), then by SN. */
    public static final Comparator<BlueTestInfo> ascComparator = (a, b) -> {
        int byTime = String.valueOf(a.getTime()).compareTo(String.valueOf(b.getTime()));
        return byTime != 0 ? byTime : String.valueOf(a.getCarSn()).compareTo(String.valueOf(b.getCarSn()));
    };
}
