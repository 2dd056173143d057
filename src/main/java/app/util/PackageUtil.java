/*
 * Static queries about the app and device: runtime permissions, manifest meta-data, a device
 * identifier, version code and name, and whether the app or a given activity is in front, plus
 * dialing, model and OS version. Most methods reach the platform through
 * ApplicationBase.getInstance() and turn failures into defaults such as false, 0, an empty string
 * or null. getAppVersionName instead passes NameNotFoundException to its caller. getDeviceId
 * checks hasPermission before it touches the telephony service.
 */
package app.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.common.framework.app.ApplicationBase;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class PackageUtil {

	private static final String TAG = "PackageUtil";

	public static boolean hasPermission(Context context, String permission){
		boolean result = false;
		try{
	        // Calls Context.checkSelfPermission by reflection. A failure of any kind in the lookup
	        // or the call, including a null context, yields false.
	        Class<?> contextClass = Class.forName("android.content.Context");
	        Method method = contextClass.getMethod("checkSelfPermission",String.class);
	        int flag = (int) method.invoke(context,permission);
	        return flag == PackageManager.PERMISSION_GRANTED;

		}catch(Exception e){
			result = false;
		}
		return result;
	}
	/**
	 * 获取整形值  AndroidMainfest.xml 中的 <meta-data> 中定义的值
	 * @param metaDataName
	 * @return
	 */
	public static int getMetaDataInt(String metaDataName){
		int result = 0;
		try{
			ApplicationInfo appInfo = ApplicationBase.getInstance().getPackageManager()
			.getApplicationInfo(ApplicationBase.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			// A missing key reads as 0, the Bundle default. That is the same value returned when
			// there is no meta-data block or the lookup fails.
			if(appInfo.metaData != null) result = appInfo.metaData.getInt(metaDataName);
		}catch(PackageManager.NameNotFoundException e){
			Logger.printThrowable(TAG, e);
		}
		return result;
	}
	
	public static String getMetaDataString(String metaDataName){
		String result = "";
		try{
			ApplicationInfo appInfo = ApplicationBase.getInstance().getPackageManager()
			.getApplicationInfo(ApplicationBase.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			// A missing key returns null and logs an error. When the meta-data bundle is absent,
			// the exception is caught below and the initial "" is returned.
			result = appInfo.metaData.getString(metaDataName); 
			if(result == null){
				Logger.error(TAG, "please set config value for " + metaDataName + " in manifest.xml first");
			}
		}catch(Exception e){
			Logger.warnThrowable(TAG, e);
		}
		return result;
	}

	public static String getDeviceId() {
		try {
			// Prefers the telephony device id when READ_PHONE_STATE is granted, and falls back to
			// ANDROID_ID when that id is empty or was not read.
			String deviceId = null;
			if(hasPermission(ApplicationBase.getInstance(), Manifest.permission.READ_PHONE_STATE)){
				TelephonyManager telephonyManager =
						(TelephonyManager)ApplicationBase.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = telephonyManager.getDeviceId(); //值可能为null
			}

			if (StringUtils.isEmpty(deviceId)) {
				deviceId = Settings.Secure.getString(ApplicationBase.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
			}

			return deviceId;
		} catch (Exception e) {
			// If the first attempt threw, the same two sources are tried again. After that it
			// reads the first line of the wlan0 address file, or eth0's when the wlan0 file is not
			// found. Any failure here returns "".
			String deviceId = null;
			try {
				if(hasPermission(ApplicationBase.getInstance(), Manifest.permission.READ_PHONE_STATE)){
					TelephonyManager telephonyManager =
							(TelephonyManager)ApplicationBase.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
					deviceId = telephonyManager.getDeviceId(); //值可能为null
				}

				if (TextUtils.isEmpty(deviceId)) {
					deviceId = Settings.Secure.getString(ApplicationBase.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
				}

				if (TextUtils.isEmpty(deviceId)) {
					FileReader fileReader = null;
					try {
						fileReader = new FileReader("/sys/class/net/wlan0/address");
					} catch (FileNotFoundException wlanFileNotFoundException) {
						fileReader = new FileReader("/sys/class/net/eth0/address");
					}
					BufferedReader bufferedReader = null;
					try {
						bufferedReader = new BufferedReader(fileReader, 1024);
						deviceId = bufferedReader.readLine();
					} catch (IOException ex) {
						deviceId = null;
					} finally {
						try {
							fileReader.close();
						} catch (IOException ex1) {
							ex1.printStackTrace();
						}
						if (bufferedReader != null) {
							try {
								bufferedReader.close();
							} catch (IOException ex2) {
								ex2.printStackTrace();
							}
						}
					}
				}

				return deviceId;
			} catch (Exception exception) {
				deviceId = "";
			}
			return deviceId;
		}
	}

	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	public static long getAppVersionCode() {
		long versionCode = 0;
		try {
			PackageInfo packageInfo = ApplicationBase.getInstance().getPackageManager()
					.getPackageInfo(ApplicationBase.getInstance().getPackageName(), 0);
			// From Android P the long version code is read, which also carries the major version
			// bits; earlier releases use the int field. A lookup failure leaves 0.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
				versionCode = packageInfo.getLongVersionCode();
			}else{
				versionCode = packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG,"[getAppVersionCode]-error:" + e.getMessage());
		}
		return versionCode;
	}

	/**
	 * 返回当前程序版本名
	 */
	public static String getAppVersionName() throws PackageManager.NameNotFoundException {
		String versionName = null;
		PackageManager pm = ApplicationBase.getInstance().getPackageManager();
		PackageInfo pi = pm.getPackageInfo(ApplicationBase.getInstance().getPackageName(), 0);
		versionName = pi.versionName;
		return versionName;
	}


	/**
	 * 判断app当前是否处于后台
	 * @return true:在后台
	 *         false:在前台
	 * @param context  上下文
	 */
	public static boolean isAppInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
			// Only the first process named after the package decides. Any importance other than
			// IMPORTANCE_FOREGROUND counts as background. If no process matches, the method
			// returns false, which reports the app as in the foreground.
			if (processInfo.processName.equals(context.getPackageName())) {
				Log.i(context.getPackageName(), "此appimportace =" + processInfo.importance + ",context.getClass().getName()=" + context.getClass().getName());
				if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Logger.info(context.getPackageName(), "处于后台" + processInfo.processName);
					return true;
				} else {
					Logger.info(context.getPackageName(), "处于前台" + processInfo.processName);
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * 判断某个Activity是否处于顶部
	 * @param context 上下文
	 * @param className 顶部view所属类名
	 * @return true:处于顶部
	 */
	public static boolean isTopActivity(Context context, String className) {
		boolean isTopResult = false;

		if (context != null && !TextUtils.isEmpty(className)) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
			// Substring match on the top task's activity class, so "Main" also matches
			// "app.ui.MainActivity".
			if (taskInfo != null && taskInfo.size() > 0 && taskInfo.get(0).topActivity.getClassName().contains(className)) {
				isTopResult = true;
			}
		}

		return isTopResult;
	}


	/**
	 * 调用系统拨号程序
	 * 
	 * @param phone
	 */
	public static void dialPhone(Context context, String phone) {
		// 调用系统拨号程序
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			// NEW_TASK lets a non-activity context start the dialer. ACTION_DIAL only fills in the
			// number, and the user still places the call. A missing dialer is logged, not thrown.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception ex) {
			Logger.error(TAG, "jumpToPhoneCallActivity error 没有拨号程序:" + ex);
		}
	}

	/**
	 * 获取设备型号
	 * @return 设备型号
	 */
	public static String getDeviceModel(){
		return Build.MODEL;
	}

	/**
	 *  获取系统版本号
	 *  @return 操作系统版本号
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

}
