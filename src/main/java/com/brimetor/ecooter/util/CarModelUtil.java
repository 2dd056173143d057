package com.brimetor.ecooter.util;

import android.content.Context;

import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarShareInfo;

import java.util.Arrays;
import java.util.List;

/**
 * What a car can do, from its model. A car's SN, and its Bluetooth name (the SN's first 15
 * characters), start with the two-character model code ("01", "0a", "A1", ...; case ignored),
 * followed by one hex digit of configuration bits (bit 0: smart and security settings, bit 1: tyre
 * sensor). The default car is the logged-in user's default car; its configuration also comes from
 * the server as carConfigCode.
 */
public class CarModelUtil {

    /** The model code of an SN or Bluetooth name, lower case; "" when there is none. */
    public static String getModelCode(String snOrName) {
        return snOrName == null || snOrName.length() < 2 ? "" : snOrName.substring(0, 2).toLowerCase();
    }

    private static boolean is(String snOrName, String... models) {
        return Arrays.asList(models).contains(getModelCode(snOrName));
    }

    private static boolean isDefault(String... models) {
        return is(UserDataUtil.getInstance().getDefaultCarSn(), models);
    }

    public static boolean isModel01(String s) { return is(s, "01"); }
    public static boolean isModel03(String s) { return is(s, "03"); }
    public static boolean isModel04(String s) { return is(s, "04"); }
    public static boolean isModel05(String s) { return is(s, "05"); }
    public static boolean isModel06(String s) { return is(s, "06"); }
    public static boolean isModel07(String s) { return is(s, "07"); }
    public static boolean isModel08(String s) { return is(s, "08"); }
    public static boolean isModel09(String s) { return is(s, "09"); }
    public static boolean isModel0a(String s) { return is(s, "0a"); }
    public static boolean isModel0b(String s) { return is(s, "0b"); }
    public static boolean isModel0c(String s) { return is(s, "0c"); }
    public static boolean isModel0d(String s) { return is(s, "0d"); }
    public static boolean isModel0e(String s) { return is(s, "0e"); }
    public static boolean isModel0f(String s) { return is(s, "0f"); }
    public static boolean isModel10(String s) { return is(s, "10"); }
    public static boolean isModel13(String s) { return is(s, "13"); }
    public static boolean isModelA1(String s) { return is(s, "a1"); }
    public static boolean isModelB1(String s) { return is(s, "b1"); }
    public static boolean isModel03Or06(String s) { return is(s, "03", "06"); }
    public static boolean isModel0bOr0d(String s) { return is(s, "0b", "0d"); }

    /** The later models apart from 04, 05 and 08; with those they form the "L" family (not 01). */
    public static boolean isAnySpecialModel(String s) {
        return is(s, "03", "06", "07", "09", "0a", "0b", "0c", "0d", "0e", "0f", "10", "13", "a1", "b1");
    }

    /** Models that take commands only while the car is switched on. */
    public static boolean isOpenBeforeFindModel(String s) { return is(s, "01", "05", "08"); }
    public static boolean isNoBatteryPageModel(String s) { return is(s, "03", "06", "07"); }
    public static boolean isNoBatteryDetailModel(String s) { return is(s, "04", "09"); }
    public static boolean isNoBatteryActivityModel(String s) { return is(s, "0a", "0b"); }
    public static boolean isNoBatteryLineModel(String s) { return is(s, "a1", "b1"); }
    public static boolean isVolumeModel(String s) { return is(s, "a1", "b1"); }
    public static boolean isDistanceLevelModel(String s) { return is(s, "0f"); }

    /** Models whose status reply carries the extra lock and comm fields. */
    public static boolean isExtendedStatusModel(String s) {
        return is(s, "a1", "b1", "0c", "10", "0e", "13", "0d");
    }

    public static boolean isDefaultModel01() { return isDefault("01"); }
    public static boolean isDefaultModel04() { return isDefault("04"); }
    public static boolean isDefaultModel05() { return isDefault("05"); }
    public static boolean isDefaultModel07() { return isDefault("07"); }
    public static boolean isDefaultModel08() { return isDefault("08"); }
    public static boolean isDefaultModel09() { return isDefault("09"); }
    public static boolean isDefaultModel0a() { return isDefault("0a"); }
    public static boolean isDefaultModel0b() { return isDefault("0b"); }
    public static boolean isDefaultModel0d() { return isDefault("0d"); }
    public static boolean isDefaultModel0e() { return isDefault("0e"); }
    public static boolean isDefaultModel0f() { return isDefault("0f"); }
    public static boolean isDefaultModel10() { return isDefault("10"); }
    public static boolean isDefaultModel13() { return isDefault("13"); }
    public static boolean isDefaultModelA1() { return isDefault("a1"); }
    public static boolean isDefaultModelB1() { return isDefault("b1"); }
    public static boolean isDefaultModel03Or06Or07() { return isDefault("03", "06", "07"); }

    /** Model 0f speaks the YKRL BLE protocol. */
    public static boolean isYkrlModel() { return isDefault("0f"); }
    /** Model 0e has the near-unlock key (modes "0", "1", "2"). */
    public static boolean hasNearUnlockKey() { return isDefault("0e"); }
    public static boolean hasRemoteKey() { return isDefault("a1", "b1", "0c", "10", "13", "0d"); }
    public static boolean hasRemotePairing() { return isDefault("04", "07", "09", "0a", "0b"); }
    public static boolean hasBatterySettings() { return isDefault("0a", "0b", "0d"); }
    /** Models offering the battery type, YKRL aside: the battery comes in volts, shown as a percentage of that type. */
    public static boolean isPercentConvertModel() { return hasBatterySettings() || hasNearUnlockKey(); }
    public static boolean isPowerModel() { return isDefault("05", "08"); }
    public static boolean isVoltageModel() { return isDefault("05"); }
    public static boolean isBatteryIconModel() { return isDefault("08"); }
    public static boolean isBatteryInfoHidden() { return isDefault("0f"); }
    public static boolean isPowerOnSoundModel() { return isDefault("13"); }
    public static boolean isNoBleStatusModel() { return isDefault("0f"); }
    public static boolean isNoBleQueryModel() { return isDefault("03", "06", "07"); }
    public static boolean supportsUnitSwitch() { return isDefault("a1", "b1", "0c", "10", "0e", "13", "0d", "0f"); }
    public static boolean isDefaultCarStandard() { return isDefault("01"); }
    public static boolean isDefaultCarRestricted() { return isDefault("05", "08"); }
    public static boolean isDefaultCarNot05Or08() { return !isDefault("05", "08"); }
    public static boolean isDefaultCarGeneral() { return !isDefault("01"); }

    /** Power use is shown for cars that report it, i.e. not the volt-only models. */
    public static boolean isPlainCarPowerAllowed(Context context) {
        return !isDefault("05", "08");
    }

    private static int defaultCarConfig() {
        CarInfoModel car = UserDataUtil.getInstance().getDefaultCarInfo();
        return car == null ? 0 : car.getCarConfigCode();
    }

    public static boolean isDefaultCarConfigBit0() { return (defaultCarConfig() & 1) != 0; }
    public static boolean isDefaultCarConfigBit1() { return (defaultCarConfig() & 2) != 0; }

    /** Bit 1 of the SN's configuration digit; fallback when the SN has no such digit. */
    public static boolean isCarConfigBit1BySn(String sn, boolean fallback) {
        int digit = sn == null || sn.length() < 3 ? -1 : Character.digit(sn.charAt(2), 16);
        return digit < 0 ? fallback : (digit & 2) != 0;
    }

    /** The Bluetooth password of an SN: the sum of its characters, as four upper-case hex digits. */
    public static String calcChecksumHex(String sn) {
        int sum = 0;
        for (int i = 0; i < sn.length(); i++) {
            sum += sn.charAt(i);
        }
        return String.format("%04X", sum & 0xFFFF);
    }

    /**
     * Percent of a battery voltage for the chosen battery type (rated "48V", "60V", "72V"): a
     * lead-acid block of 12 V is empty at 10.5 V and full at 13 V. Text that is no number is
     * returned as it is.
     */
    public static String calcBatteryPercent(Context context, String voltage) {
        try {
            double volts = Double.parseDouble(voltage);
            double rated = Double.parseDouble(PrefsUtil.getRatedBatteryVoltage(context).replace("V", ""));
            double empty = rated * 10.5 / 12, full = rated * 13 / 12;
            long percent = Math.round((volts - empty) * 100 / (full - empty));
            return String.valueOf(Math.max(0, Math.min(100, percent)));
        } catch (RuntimeException e) {
            return voltage;
        }
    }

    public static boolean isShareEffective(CarShareInfo info) {
        return info != null && "1".equals(info.getIs_effective());
    }

    /** Stores what the chosen car allows: a share's own rights, or everything for an own car. */
    public static void applyCarSharePermission(Context context, CarShareInfo car) {
        boolean shared = isShareEffective(car);
        PrefsUtil.setSharePermission(context, !shared || "1".equals(car.getBluetooth()),
                !shared || "1".equals(car.getGps()), !shared || "1".equals(car.getHistorical_track()));
    }

    /** Applies the rights of the list's default car, if it has one. */
    public static void applyDefaultSharePermission(Context context, List<CarShareInfo> cars) {
        for (CarShareInfo car : cars) {
            if (car != null && car.getIsDefault() == 1) {
                applyCarSharePermission(context, car);
                return;
            }
        }
    }
}
