/*
 * Reads and writes the app's settings as key-value pairs through SharedPrefsHelper. Most keys live
 * in the one file named by CONFIG_FILE_NAME, mostly as getter and setter pairs. Some keys are per
 * vehicle, built by appending an sn to a fixed prefix, and one key changes with the app version
 * name. A missing Context makes a getter either return a fixed default or fall back to the
 * application instance from EApplication, while many setters pass the Context through unchecked.
 * Two static fields hold process-wide state in memory only. The stored distance unit feeds
 * isDefaultCarImperial, which SpeedUnitUtil calls for every unit choice.
 */
package com.brimetor.ecooter.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import app.util.ListUtils;
import app.util.Logger;
import app.util.PackageUtil;
import app.util.SharedPrefsHelper;
import app.util.StringUtils;
import event.CodeEvent;

import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoDetail;
import com.brimetor.ecooter.model.ControllerModel;
import com.brimetor.ecooter.model.SetLightConfigModel;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrefsUtil {
    /**
     * The file name every key-based accessor here passes to SharedPrefsHelper. The object
     * accessors near the end call putObject and getObject, which take no file name argument.
     */
    public final static String CONFIG_FILE_NAME = "config_file_name.xml";

    private static final String TEST_SN = "test_sn";
    private static final String KEY_SMART_SERVICE_HINT_TIME = "smart_service_hint_time";
    private final static String TEST_BLUE_LIST = "test_blue_list";
    private static final String KEY_IS_GRANTED_RW_PERMISSION = "KEY_IS_GRANTED_RW_PERMISSION";
    private static final String KEY_LAST_DEVICE_ADDRESS = "KEY_LAST_DEVICE_ADDRESS";
    private static final String KEY_IS_NEED_RECONNECT_DEVICE = "KEY_IS_NEED_RECONNECT_DEVICE";
    private static final String KEY_IS_SUPPORT_NEAR_UNLOCK_0F = "KEY_IS_SUPPORT_NEAR_UNLOCK_0F";
    private static final String KEY_IS_SUPPORT_NEAR_UNLOCK_0E = "KEY_IS_SUPPORT_NEAR_UNLOCK_0E";
    private static final String KEY_IS_SUPPORT_RESTING_SCREEN_NAV = "KEY_IS_SUPPORT_RESTING_SCREEN_NAV";  //支持静置导航
    private static final String KEY_RL_BLE_ADDR = "KEY_RL_BLE_ADDR";        // BLE 地址
    private static final String KEY_RL_BLE_ADV_DATA = "KEY_RL_BLE_ADV_DATA";        // BLE ADV
    private static final String KEY_USER_AGREE_LOCATION_PERMISSION = "KEY_USER_AGREE_LOCATION_PERMISSION";          //用户同意定位权限

    /**
     * Read by getDistanceLevel, which passes 4 as the default for a missing key.
     */
    public static final String KEY_DISTANCE_LEVEL = "KEY_DISTANCE_LEVEL";          //搜索设备距离

    /**
     * Both voltages are stored as strings. getRatedBatteryVoltage passes "60V" as its default and
     * getCurrentBatteryVoltage passes an empty string.
     */
    public static final String KEY_RATED_BATTERY_VOLTAGE = "KEY_RATED_BATTERY_VOLTAGE";          //额定电池电压
    public static final String KEY_CURRENT_BATTERY_VOLTAGE = "KEY_CURRENT_BATTERY_VOLTAGE";          //当前电池电压

    /**
     * Kept only in this static field and never written to the config file, so it is shared by all
     * callers and gone when the process ends. It is null until setCarInfoDetail runs.
     */
    public static CarInfoDetail carInfoDetail;
    /**
     * In-memory flag with the same lifetime as carInfoDetail. It is false until setReady(true) is
     * called.
     */
    public static boolean ready;

    public static void setCarInfoDetail(CarInfoDetail detail) {
        carInfoDetail = detail;
    }

    public static CarInfoDetail getCarInfoDetail() {
        return carInfoDetail;
    }

    /**
     * Like most boolean pairs below, a null Context makes the getter return false and the setter
     * return without writing, so a caller without a Context always sees the flag as off.
     */
    public static boolean isApiConfig(Context context) {
        if (context == null) return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "api_config");
    }

    public static void setApiConfig(Context context, boolean isApiConfig) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "api_config", isApiConfig);
    }

    //语言配置
    public static int getLanguageKey(@NonNull Context context){
        // A null Context yields 1. Otherwise the stored int is returned as read, without the -1
        // substitution that the tyre and temperature getters apply.
        if(context == null){
            return 1;
        }else {
            return SharedPrefsHelper.getInt(context, CONFIG_FILE_NAME, "language_key");
        }
    }

    //语言配置
    public static void setLanguageKey(@NonNull Context context,int typeKey){
        if(context == null){
            return;
        }
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "language_key", typeKey);
        // Posted only after the value has been handed to the helper. The event carries code 1001
        // and the new key as a string, so subscribers get the value from the event itself.
        EventBus.getDefault().post(new CodeEvent(1001, String.valueOf(typeKey)));
    }

    public static boolean isNearStatusOn(Context context) {
        if (context == null) return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "is_near_status_on");
    }
    public static void setNearStatusOn(Context context, boolean isOn) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "is_near_status_on", isOn);
    }

    /**
     * Separate key from is_near_status_on, so the hint flag and the feature flag are stored and
     * cleared independently.
     */
    public static boolean isNearStatusOnHint(Context context) {
        if (context == null) return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "is_near_status_on_hint");
    }
    public static void setNearStatusOnHint(Context context, boolean isOn) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "is_near_status_on_hint", isOn);
    }

    public static int getTyreHigh(Context context) {
        if (context == null) return 30;
        int high = SharedPrefsHelper.getInt(context, CONFIG_FILE_NAME, "tyre_h");
        // A read of -1 is treated as unset and replaced by 30, the same value a null Context gets.
        // For example, a stored 35 returns 35 and a read of -1 returns 30. As a result, -1 can
        // never come back as a real setting.
        return -1 == high ? 30 : high;
    }

    public static void setTyreHigh(Context context, int value) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "tyre_h", value);
    }

    public static int getTyreLow(Context context) {
        if (context == null) return 20;
        int low = SharedPrefsHelper.getInt(context, CONFIG_FILE_NAME, "tyre_l");
        // Same -1 rule as getTyreHigh, with 20 as the fallback.
        return -1 == low ? 20 : low;
    }

    public static void setTyreLow(Context context, int value) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "tyre_l", value);
    }

    public static int getTyreUnit(Context context) {
        if (context == null) return 1;
        int high = SharedPrefsHelper.getInt(context, CONFIG_FILE_NAME, "tyre_unit");
        // Same -1 rule, with 1 as the fallback.
        return -1 == high ? 1 : high;
    }

    public static void setTyreUnit(Context context, int value) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "tyre_unit", value);
    }

    public static int getTempHigh(Context context) {
        if (context == null) return 70;
        int high = SharedPrefsHelper.getInt(context, CONFIG_FILE_NAME, "temp_h");
        // Same -1 rule, with 70 as the fallback.
        return -1 == high ? 70 : high;
    }
    public static void setTempHigh(Context context, int value) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "temp_h", value);
    }

    public static int getTempUnit(Context context) {
        if (context == null) return 0;
        int high = SharedPrefsHelper.getInt(context, CONFIG_FILE_NAME, "temp_unit");
        // Same -1 rule, with 0 as the fallback, which also matches the null-Context result.
        return -1 == high ? 0 : high;
    }
    public static void setTempUnit(Context context, int value) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "temp_unit", value);
    }

    public static boolean isTyreAlarm(Context context) {
        if (context == null) return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "tyre_alarm");
    }
    public static void setTyreAlarm(Context context, boolean alert) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "tyre_alarm", alert);
    }

    public static String getIconLocation(Context context) {
        if (context == null) return "";
        return SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, "icon_location");
    }

    public static void setIconLocation(Context context, String value) {
        if (context == null) return;
        // A null or empty value deletes the key instead of storing an empty string.
        // getIconLocation then returns whatever the helper gives for a missing key.
        if (TextUtils.isEmpty(value)) {
            SharedPrefsHelper.remove(context, CONFIG_FILE_NAME, "icon_location");
        } else {
            SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "icon_location", value);
        }
    }

    public static int getVolSeekbarValue(Context context, int value) {
        if (context == null) return value;
        int high = SharedPrefsHelper.getInt(context, CONFIG_FILE_NAME, "vol_seekbar_value");
        // The caller's value doubles as the default: it is returned for a null Context or when the
        // read gives -1. For example, getVolSeekbarValue(ctx, 50) returns 50 in both cases.
        return -1 == high ? value : high;
    }

    public static void setVolSeekbarValue(Context context, int value) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "vol_seekbar_value", value);
    }

    public static int getDiscreteSeekbarValue(Context context, int value) {
        if (context == null) return value;
        int high = SharedPrefsHelper.getInt(context, CONFIG_FILE_NAME, "discrete_seekbar_value");
        // Same caller-supplied default scheme as getVolSeekbarValue, under its own key.
        return -1 == high ? value : high;
    }
    public static void setDiscreteSeekbarValue(Context context, int value) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "discrete_seekbar_value", value);
    }

    public static boolean isSheFangButtonOn(Context context, boolean alert) {
        if (context == null) return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "she_fang_button_value");
    }

    public static void setSheFangButtonValue(Context context, boolean value) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "she_fang_button_value", value);
    }

    public static long getSmartServiceHintTime(Context context) {
        if (context == null) return 0;
        return SharedPrefsHelper.getLong(context, CONFIG_FILE_NAME, KEY_SMART_SERVICE_HINT_TIME);
    }

    public static void setSmartServiceHintTime(Context context) {
        if (context == null) return;
        // Stores the current wall-clock time in milliseconds since the epoch.
        // getSmartServiceHintTime returns it (or 0 for a null Context), and
        // clearSmartServiceHintTime deletes the key.
        long time = Calendar.getInstance().getTimeInMillis();
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_SMART_SERVICE_HINT_TIME, time);
    }

    public static void clearSmartServiceHintTime(Context context) {
        if (context == null) return;
        SharedPrefsHelper.remove(context, CONFIG_FILE_NAME, KEY_SMART_SERVICE_HINT_TIME);
    }

    public static boolean isUseSimpleUi(Context context) {
        if (context == null) return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "is_use_simple_ui");
    }

    public static void setUseSimpleUi(Context context, boolean isUseSimpleUi) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "is_use_simple_ui", isUseSimpleUi);
    }


    public static String getCardType(Context context) {
        // Unlike the return-early getters, a null Context here is replaced by the application
        // instance, so the stored value is still read.
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, "card_type");
    }

    public static void setCardType(Context context, String type) {
        // This setter has no null check and passes the Context straight to SharedPrefsHelper. The
        // same holds for the other setters written this way.
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "card_type", type);
    }

    public static int getDisUnit(Context context, String sn) {
        if (context == null) return 0;
        // Per-vehicle key formed by appending the sn: sn "A1" gives "dis_unitA1", and a null sn
        // gives "dis_unitnull" by Java string concatenation. A read of -1 maps to 0, and
        // isImperialUnit treats only 1 as imperial.
        int unit = SharedPrefsHelper.getInt(context, CONFIG_FILE_NAME, "dis_unit" + sn);
        return -1 == unit ? 0 : unit;
    }

    public static void setDisUnit(Context context, String sn, int unit) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "dis_unit" + sn, unit);
    }

    public static String getWifiName(Context context) {
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, "WIFI_NAME");
    }

    public static void setWifiName(Context context, String wifiName) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "WIFI_NAME", wifiName);
    }

    public static String getWifiPwd(Context context) {
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, "WIFI_PWD");
    }

    public static void setWifiPwd(Context context, String wifiPwd) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "WIFI_PWD", wifiPwd);
    }

    public static String getIso(Context context) {
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, "ISO");
    }

    public static void setIso(Context context, String iso) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "ISO", iso);
    }

    public static boolean isSecBatteryOn(Context context, String sn) {
        if (context == null) return false;
        // Per-vehicle flag under "kSecBat_" plus the sn, so each vehicle keeps its own value.
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "kSecBat_" + sn);
    }

    public static void setSecBatteryOn(Context context, String sn, boolean isOn) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "kSecBat_" + sn, isOn);
    }

    public static boolean isAntiOn(Context context, String sn) {
        if (context == null) return false;
        // Per-vehicle flag; the sn is appended directly to "is_anti_on" with no separator.
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "is_anti_on" + sn);
    }

    public static void setAntiOn(Context context, String sn, boolean isAntiOn) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "is_anti_on" + sn, isAntiOn);
    }

    public static void setTestSn(Context context, String testSn) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, TEST_SN, testSn);
    }

    public static void setLastDeviceAddress(Context context, String address) {
        if (context == null) context = EApplication.getInstance2();
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_LAST_DEVICE_ADDRESS, address);
    }

    public static boolean isGrantedRwPermission(Context context) {
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, KEY_IS_GRANTED_RW_PERMISSION);
    }

    /**
     * Paired with isGrantedRwPermission. The getter falls back to the application instance for a
     * null Context, while this setter does no such check.
     */
    public static void setRwPermissionGranted(Context context, boolean granted) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_IS_GRANTED_RW_PERMISSION, granted);
    }

    public static boolean isNeedReconnectDevice(Context context) {
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, KEY_IS_NEED_RECONNECT_DEVICE);
    }

    public static void setNeedReconnectDevice(Context context, boolean isNeedReconnectDevice) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_IS_NEED_RECONNECT_DEVICE, isNeedReconnectDevice);
    }

    public static String getNearUnlock0E(Context context) {
        if (context == null) context = EApplication.getInstance2();
        // Stored as a string rather than a boolean, with "0" passed as the default for a missing
        // key. The 0F counterpart below is a boolean.
        return SharedPrefsHelper.getStringWithDefault(context, CONFIG_FILE_NAME, KEY_IS_SUPPORT_NEAR_UNLOCK_0E, "0");
    }

    public static void setNearUnlock0E(Context context, String isNearUnlock0E) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_IS_SUPPORT_NEAR_UNLOCK_0E, isNearUnlock0E);
    }

    public static boolean isSupportNearUnlock0F(Context context) {
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, KEY_IS_SUPPORT_NEAR_UNLOCK_0F);
    }

    /**
     * Boolean flag read back by isSupportNearUnlock0F. Its key and type are separate from the 0E
     * string value.
     */
    public static void setNearUnlock0F(Context context, boolean isNearUnlock0F) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_IS_SUPPORT_NEAR_UNLOCK_0F, isNearUnlock0F);
    }

    public static boolean isSupportRestingScreenNav(Context context) {
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, KEY_IS_SUPPORT_RESTING_SCREEN_NAV);
    }

    public static void setRestingScreenNav(Context context, boolean isRestingScreenNav) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_IS_SUPPORT_RESTING_SCREEN_NAV, isRestingScreenNav);
    }

    public static String getRlBleAddr(Context context) {
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, KEY_RL_BLE_ADDR);
    }

    public static void setRlBleAddr(Context context, String rlBleAddr) {
        if (context == null) context = EApplication.getInstance2();
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_RL_BLE_ADDR, rlBleAddr);
    }

    public static void setRlBleAdvData(Context context, byte[] rlBleAdvData) {
        if (context == null) context = EApplication.getInstance2();
        // The byte array is kept as Base64 text encoded with Base64.DEFAULT. getRlBleAdvData
        // decodes with the same flag, so the two calls must change together.
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_RL_BLE_ADV_DATA, Base64.encodeToString(rlBleAdvData, Base64.DEFAULT));
    }

    public static byte[] getRlBleAdvData(Context context) {
        if (context == null) context = EApplication.getInstance2();
        String value = SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, KEY_RL_BLE_ADV_DATA);
        byte[] data = null;
        // A null or empty stored string leaves data null, so callers get null rather than an empty
        // array.
        if (!StringUtils.isEmpty(value))
            data = Base64.decode(value, Base64.DEFAULT);
        return data;
    }

    /**
     * 判断是否隐藏车辆信息
     * @param context 上下文
     * @return
     * true 是
     * false 否
     */
    public static boolean isCarInfoHidden(Context context) {
        if (context == null) return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "is_car_info_hide");
    }

    public static void setCarInfoHidden(Context context, boolean isCarInfoHide) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "is_car_info_hide", isCarInfoHide);
    }

    public static boolean isScreenMirrorStarted(Context context) {
        if (context == null) return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "is_start_screen_mirror");
    }

    public static void setScreenMirrorStarted(Context context, boolean isScreenMirrorStarted) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "is_start_screen_mirror", isScreenMirrorStarted);
    }

    public static void addTestBlueDevice(Context context, String deviceInfo) {
        if (context == null) return;
        // The list is one string whose entries each end in '#'. It is checked against the split
        // list first, so adding "A" to "A#" leaves it unchanged.
        List<String> blueList = getTestBlueList(context);
        if (ListUtils.containsString(deviceInfo, blueList)) {
            return;
        }
        String oldList = SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, TEST_BLUE_LIST);
        // Appending keeps a terminator on every entry: an empty list plus "A" gives "A#", and then
        // adding "B" gives "A#B#".
        String newList = TextUtils.isEmpty(oldList) ? deviceInfo + "#" : oldList + deviceInfo + "#";
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, TEST_BLUE_LIST, newList);
    }

    public static void removeTestBlueDevice(Context context, String macDeviceInfo) {
        if (context == null) return;
        if (TextUtils.isEmpty(macDeviceInfo)) {
            return;
        }
        String str = SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, TEST_BLUE_LIST);
        // Deletes the entry together with its '#' terminator, so "A#B#" minus "A" gives "B#".
        // replaceAll reads its first argument as a regular expression.
        String newList = str.replaceAll(macDeviceInfo + "#", "");
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, TEST_BLUE_LIST, newList);
    }

    public static void clearTestBlueList(Context context) {
        if (context == null) return;
        SharedPrefsHelper.remove(context, CONFIG_FILE_NAME, TEST_BLUE_LIST);
    }

    public static List<String> getTestBlueList(Context context) {
        if (context == null)
            return null;
        String str = SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, TEST_BLUE_LIST);
        // Splits the stored string on '#' to rebuild the entries written by addTestBlueDevice. A
        // null Context gives null, not an empty list.
        return StringUtils.splitToList(str, "#");
    }

    /**
     * Each denied flag has its own key. Its getter falls back to the application instance for a
     * null Context, and its setter writes with no null check.
     */
    public static boolean isLocationPermissionDenied(Context context) {
        if (context == null)
            context = EApplication.getInstance2();
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "key_is_denied_location_permission");
    }

    public static void setLocationPermissionDenied(Context context, boolean isDenied) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "key_is_denied_location_permission", isDenied);
    }


    public static boolean isWPermissionDenied(Context context) {
        if (context == null)
            context = EApplication.getInstance2();
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "key_is_denied_w_permission");
    }

    public static void setWPermissionDenied(Context context, boolean isDenied) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "key_is_denied_w_permission", isDenied);
    }


    public static boolean isRPermissionDenied(Context context) {
        if (context == null)
            context = EApplication.getInstance2();
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "key_is_denied_r_permission");
    }

    public static void setRPermissionDenied(Context context, boolean isDenied) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "key_is_denied_r_permission", isDenied);
    }


    public static boolean isCameraPermissionDenied(Context context) {
        if (context == null)
            context = EApplication.getInstance2();
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "key_is_denied_camera_permission");
    }

    public static void setCameraPermissionDenied(Context context, boolean isDenied) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "key_is_denied_camera_permission", isDenied);
    }

    public static boolean isBluetoothPermissionDenied(Context context) {
        if (context == null)
            context = EApplication.getInstance2();
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "key_is_denied_bluetooth_permission");
    }

    public static void setBluetoothPermissionDenied(Context context, boolean isDenied) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "key_is_denied_bluetooth_permission", isDenied);
    }

    public static void setBatteryStatus(Context context, String status) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "BatteryStatus", status);
    }

    public static String getBatteryStatus(Context context) {
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getString(context, CONFIG_FILE_NAME, "BatteryStatus");
    }


    public static boolean isGrantBluetoothPermission(Context context) {
        if (context == null)
            context = EApplication.getInstance2();
        // Unlike the denied flags, the granted flags pass true as the default, so a permission
        // reads as granted until a setter stores false.
        return SharedPrefsHelper.getBooleanWithDefault(context, CONFIG_FILE_NAME, "is_grant_bluetooth_permission", true);
    }

    public static void setBluetoothPermissionGranted(Context context, boolean isGrant) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "is_grant_bluetooth_permission", isGrant);
    }

    public static boolean isGrantGpsPermission(Context context) {
        if (context == null)
            context = EApplication.getInstance2();
        return SharedPrefsHelper.getBooleanWithDefault(context, CONFIG_FILE_NAME, "is_grant_gps_permission", true);
    }

    public static void setGpsPermissionGranted(Context context, boolean isGrant) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "is_grant_gps_permission", isGrant);
    }

    public static boolean isGrantTrackPermission(Context context) {
        if (context == null)
            context = EApplication.getInstance2();
        return SharedPrefsHelper.getBooleanWithDefault(context, CONFIG_FILE_NAME, "is_grant_track_permission", true);
    }

    public static void setTrackPermissionGranted(Context context, boolean isGrant) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "is_grant_track_permission", isGrant);
    }

    public static boolean isUserAgreeLocationPermission(Context context) {
        if (context == null)
            return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, KEY_USER_AGREE_LOCATION_PERMISSION);
    }

    public static void setAlerted(Context context, boolean alerted) {
        if (context == null) return;
        // One call writes two keys: "alerted", read by isAlerted, and the location-consent key
        // read by isUserAgreeLocationPermission, which has no setter of its own.
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "alerted", alerted);
        // The privacy consent is also the user's consent to location use (its text names it).
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_USER_AGREE_LOCATION_PERMISSION, alerted);
    }

    public static boolean isAlerted(Context context) {
        if (context == null) return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "alerted");
    }

    public static int getDistanceLevel(Context context) {
        if (context == null) context = EApplication.getInstance2();
        // The setter's parameter is named meter, but the int is stored unchanged under the same
        // key that this getter reads with a default of 4.
        return SharedPrefsHelper.getIntWithDefault(context, CONFIG_FILE_NAME, KEY_DISTANCE_LEVEL, 4);
    }

    public static void setDistanceLevel(Context context, int meter) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_DISTANCE_LEVEL, meter);
    }

    public static void setReady(boolean b) {
        // Only the in-memory flag changes; nothing is written to preferences.
        ready = b;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setFirstLoading(Context context) {
        if (context == null) return;
        try {
            // The key begins with the app version name, so version name V uses "Vis_first_loading"
            // and each new version name starts with a fresh key. If the version lookup throws, the
            // exception is printed and nothing is written.
            SharedPrefsHelper.put(context, CONFIG_FILE_NAME, PackageUtil.getAppVersionName() + "is_first_loading", Boolean.TRUE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isFirstLoading(Context context) {
        if (context == null) return false;
        try {
            // Returns the negation of the stored flag, so it reports first loading while that flag
            // reads false for the current version name. A failed version lookup returns false, the
            // same as a null Context.
            return !SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, PackageUtil.getAppVersionName() + "is_first_loading");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns whether the default vehicle uses distance unit 1, which
     * isImperialUnit treats as imperial. The vehicle's sn comes from UserDataUtil. The speed and
     * distance formatting in SpeedUnitUtil depends on this result.
     */
    public static boolean isDefaultCarImperial() {
        return PrefsUtil.isImperialUnit(EApplication.getInstance2(),
                UserDataUtil.getInstance().getDefaultCarSn());
    }

    public static boolean isImperialUnit(Context context, String sn) {
        // Compares the stored unit with 1. Any other value, including the 0 that getDisUnit
        // substitutes for -1, counts as metric.
        return 1 == PrefsUtil.getDisUnit(context, sn);
    }

    /** Rights on the chosen car (all true for an own car): operate it, see its signal, see its tracks. */
    public static void setSharePermission(Context context, boolean operate, boolean signal, boolean history) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "share_operate", operate);
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "share_signal", signal);
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "share_history", history);
    }

    public static boolean canOperateCar(Context context) {
        // The three share-right reads each pass true as the default and do no null-Context check.
        // Before setSharePermission runs, every right reads as granted.
        return SharedPrefsHelper.getBooleanWithDefault(context, CONFIG_FILE_NAME, "share_operate", true);
    }

    public static boolean canViewSignal(Context context) {
        return SharedPrefsHelper.getBooleanWithDefault(context, CONFIG_FILE_NAME, "share_signal", true);
    }

    public static boolean canViewHistory(Context context) {
        return SharedPrefsHelper.getBooleanWithDefault(context, CONFIG_FILE_NAME, "share_history", true);
    }

    public static boolean isCarRemoteLocked(Context context) {
        if (context == null) return false;
        return SharedPrefsHelper.getBoolean(context, CONFIG_FILE_NAME, "is_car_remote_locked");
    }

    public static void setCarRemoteLocked(Context context, boolean isCarRemoteLocked) {
        if (context == null) return;
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, "is_car_remote_locked", isCarRemoteLocked);
    }

    public static void setSelectTestController(Context context, ControllerModel controllerModel) {
        if (context == null)
            return;
        // Stored as an object through putObject under a fixed key; it is read back with getObject
        // and a cast.
        SharedPrefsHelper.putObject(context, "select_test_controller", controllerModel);
    }

    public static ControllerModel getSelectTestController(Context context) {
        if (context == null)
            return null;
        // Any exception while reading or casting is printed and turned into null, the same result
        // as a null Context.
        try {
            return (ControllerModel) SharedPrefsHelper.getObject(context, "select_test_controller", ControllerModel.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }

    public static void setLocalLightConfig(Context context, SetLightConfigModel config, String sn) {
        // A null config is ignored, so the config last stored for that sn stays in place.
        if (config == null) return;
        SharedPrefsHelper.putObject(context, "local_config_key" + sn, config);
    }

    public static SetLightConfigModel getLocalLightConfig(Context context, String sn) {
        // Per-vehicle key formed by appending the sn. The result is cast to SetLightConfigModel
        // and logged, and null is returned when getObject gives null.
        Object obj = SharedPrefsHelper.getObject(context, "local_config_key" + sn, SetLightConfigModel.class);
        if (obj != null) {
            SetLightConfigModel model = (SetLightConfigModel) obj;
            Logger.debug("SharedValueUtil", "获取本地保存数据："+(model != null? model.toString():"null"));
            return model;
        }
        return null;
    }

    public static String getRatedBatteryVoltage(Context context) {
        if (context == null) context = EApplication.getInstance2();
        // "60V" is passed as the default for a missing key. Values are the strings written by
        // setRatedBatteryVoltage.
        return SharedPrefsHelper.getStringWithDefault(context, CONFIG_FILE_NAME, KEY_RATED_BATTERY_VOLTAGE, "60V");
    }

    public static void setRatedBatteryVoltage(Context context, String voltage) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_RATED_BATTERY_VOLTAGE, voltage);
    }

    public static String getCurrentBatteryVoltage(Context context) {
        if (context == null) context = EApplication.getInstance2();
        return SharedPrefsHelper.getStringWithDefault(context, CONFIG_FILE_NAME, KEY_CURRENT_BATTERY_VOLTAGE, "");
    }

    public static void setCurrentBatteryVoltage(Context context, String voltage) {
        SharedPrefsHelper.put(context, CONFIG_FILE_NAME, KEY_CURRENT_BATTERY_VOLTAGE, voltage);
    }

}
