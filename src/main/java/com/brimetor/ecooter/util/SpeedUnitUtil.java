/*
 * Picks unit labels and formats speed and distance strings according to the default vehicle's
 * distance unit. Every method calls PrefsUtil.isDefaultCarImperial again, so a changed setting
 * applies on the next call. Imperial values go through StringUtils.kmToMiles; metric values are
 * only trimmed or rounded. The toast helpers use the application instance as their Context.
 */
package com.brimetor.ecooter.util;

import android.widget.TextView;

import app.util.StringUtils;
import app.util.ToastUtil;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;

public class SpeedUnitUtil {
    public static String getSpeedUnitText() {
        return PrefsUtil.isDefaultCarImperial() ?
                EApplication.getInstance2().getString(R.string.unit_mile) :
                EApplication.getInstance2().getString(R.string.unit_km);
    }

    public static String getSpeedUnit() {
        // Returns fixed literals rather than string resources, unlike getSpeedUnitText.
        return PrefsUtil.isDefaultCarImperial() ? "mi/h" : "km/h";
    }

    public static String formatSpeedValue(String value, int digit) {
        // Metric speeds only lose trailing zeros, while imperial ones are converted and limited to
        // digit places.
        return PrefsUtil.isDefaultCarImperial() ? StringUtils.kmToMiles(value, digit) :
                StringUtils.stripTrailingZeros(value);
    }

    /**
     * Separate digit counts apply per unit system: digitMile for the converted value and digitKm
     * for rounding the original.
     */
    public static String formatDistanceValue(String value, int digitMile, int digitKm) {
        return PrefsUtil.isDefaultCarImperial() ? StringUtils.kmToMiles(value, digitMile) :
                StringUtils.roundString(value, digitKm);
    }

    public static void setSpeedUnitText(TextView speedUnitTv) {
        if (speedUnitTv == null) return;
        speedUnitTv.setText(PrefsUtil.isDefaultCarImperial() ? R.string.unit_mile : R.string.unit_km);
    }

    /**
     * Shows a toast for the given string resource id.
     */
    public static void showToast(int message) {
        ToastUtil.showToast(EApplication.getInstance2(), message);
    }

    public static void showToastText(String message) {
        ToastUtil.showToastText(EApplication.getInstance2(), message);
    }
}
