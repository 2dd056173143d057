/*
 * Unit checks of CarModelUtil's serial-number rules, the Bluetooth password checksum, the battery
 * percentage and the shared-car rights. Robolectric is used because the last two read and write
 * PrefsUtil settings through an application Context.
 */
package com.brimetor.ecooter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brimetor.ecooter.model.CarShareInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarModelUtilTest {

    @Test
    public void theSnNamesModelAndConfiguration() {
        // The model is read from the serial's prefix. A serial starting "0A2" counts as 0a and not
        // as 01, and a lower-case "a1" serial still counts as A1.
        assertTrue(CarModelUtil.isModel0a("0A2123456789012"));
        assertTrue(CarModelUtil.isModelA1("a1012345"));
        assertFalse(CarModelUtil.isModel01("0A2123456789012"));
        assertTrue(CarModelUtil.isAnySpecialModel("0E3"));
        assertFalse(CarModelUtil.isAnySpecialModel("053"));
        // The result depends on both the serial and the flag, as these three cases pin down; a
        // prefix as short as "0A" is accepted.
        assertTrue(CarModelUtil.isCarConfigBit1BySn("0A2", false));
        assertFalse(CarModelUtil.isCarConfigBit1BySn("0A1", true));
        assertTrue(CarModelUtil.isCarConfigBit1BySn("0A", true));
    }

    @Test
    public void bluetoothPasswordIsTheHexCharacterSum() {
        // 'A' is 65 and 'B' is 66, so the sum is 131, which is 0x83 padded to four hex digits.
        assertEquals("0083", CarModelUtil.calcChecksumHex("AB"));
        assertEquals("0000", CarModelUtil.calcChecksumHex(""));
    }

    @Test
    public void batteryVoltsBecomePercentOfTheChosenBatteryType() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtil.setRatedBatteryVoltage(context, "60V");
        // With a 60V battery chosen, a reading of 60 gives 60 and a reading of 70 gives 100. A
        // non-numeric "--" is passed through unchanged instead of failing.
        assertEquals("60", CarModelUtil.calcBatteryPercent(context, "60"));
        assertEquals("100", CarModelUtil.calcBatteryPercent(context, "70"));
        assertEquals("--", CarModelUtil.calcBatteryPercent(context, "--"));
    }

    @Test
    public void aSharedCarAllowsOnlyItsRights() {
        Context context = RuntimeEnvironment.getApplication();
        // Fields are strings of "0" or "1": bluetooth sets the operate right, gps sets the signal
        // right and historical_track sets the history right.
        CarShareInfo shared = new Gson().fromJson("{\"is_effective\":\"1\",\"bluetooth\":\"0\",\"gps\":\"1\",\"historical_track\":\"0\"}", CarShareInfo.class);
        CarModelUtil.applyCarSharePermission(context, shared);
        assertFalse(PrefsUtil.canOperateCar(context));
        assertTrue(PrefsUtil.canViewSignal(context));
        assertFalse(PrefsUtil.canViewHistory(context));

        // A CarShareInfo with no fields set turns the operate and history rights back on, so each
        // call overwrites what the previous one stored.
        CarModelUtil.applyCarSharePermission(context, new CarShareInfo());
        assertTrue(PrefsUtil.canOperateCar(context));
        assertTrue(PrefsUtil.canViewHistory(context));
    }
}
