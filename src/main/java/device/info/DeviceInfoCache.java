/*
 * Keeps device details in static fields so any caller can read them, filled lazily from the shared
 * IDeviceInfo in deviceInfo. Until deviceInfo is assigned, the getters return "" or the last
 * cached number. Mode and brand are fetched again only while their cached value is empty. The
 * system version is fetched again on every call.
 */
package device.info;

import com.amap.location.support.device.IDeviceInfo;

public class DeviceInfoCache {

	public static IDeviceInfo deviceInfo;

	public static volatile String deviceMode = "";

	public static volatile String brand = "";

	public static volatile int systemVersion = 0;

	public static String[] defaultValues = new String[]{"", "", ""};

	public static volatile String valueE = "";

	public static volatile String valueF = "";

	public static volatile String valueG = "";

	public static volatile String valueH = "";

	public static volatile String valueI = "";

	public static volatile String valueJ = "";

	public static volatile String valueK = "";

	public static volatile String valueL = "";

	public static volatile String valueM = "";

	public static volatile String valueN = "";

	public static volatile String valueO = "";

	public static volatile String valueP = "";

	public static volatile String valueQ = "";

	public static volatile String valueR = "";

	public static volatile String valueS = "";

	public static volatile String valueT = "";

	public static volatile String valueU = "";

	public static volatile String valueV = "";

	public static volatile String valueW = "";

	public static volatile String sdkVersion = "5.3";

	public static volatile String flag = "0";

	public static volatile String language = "zh";

	public static final Object lock = new Object();

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	public static boolean isEmptyString(String str) {
		if (str == null || str.length() == 0) {
			return true;
		}
		return false;
	}

	public static String getDeviceMode() {
		if (isEmptyString(deviceMode)) {
			// The static field is read once into a local, so the null check and the call below use
			// the same object even if deviceInfo is reassigned in between.
			final IDeviceInfo info = deviceInfo;
			if (info != null) {
				deviceMode = info.getDeviceMode();
			}
		}
		// If getDeviceMode() returned null, null is stored and still counts as empty, so the next
		// call asks again. Callers get "" in that case.
		return nullToEmpty(deviceMode);
	}

	public static String getBrand() {
		if (isEmptyString(brand)) {
			final IDeviceInfo info = deviceInfo;
			if (info != null) {
				brand = info.getBrand();
			}
		}
		return nullToEmpty(brand);
	}

	/**
	 * Nothing is cached here. With no deviceInfo, the last value read (or 0) comes back.
	 */
	public static int getSystemVersion() {
		final IDeviceInfo info = deviceInfo;
		if (info != null) {
			systemVersion = info.getSystemVersionInt();
		}
		return systemVersion;
	}

}
