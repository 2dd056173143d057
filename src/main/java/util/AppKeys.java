package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Keys that the app declares as manifest meta-data. */
public class AppKeys {

    /** The location service key, meta-data "com.wayz.location.appkey"; null when not declared. */
    public static String getAppKey(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object key = meta == null ? null : meta.get("com.wayz.location.appkey");
            return key == null ? null : key.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
