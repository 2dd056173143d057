/*
 * Decides whether the app is running as an Instant App and caches the answer along with the
 * application context it was computed for. A later call whose application context is the same
 * object returns the cached Boolean. Any other context, or an empty cache, triggers a fresh check.
 * The method is synchronized, so the two static fields are read and written together.
 */
package gms.appinfo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * 用于判定当前应用是否以 Instant App 方式运行，结果按 application context 缓存
 */
@KeepForSdk
public class InstantAppChecker {
  public static Context appContext;
  @Nullable
  public static Boolean cachedInstantApp;

  @KeepForSdk
  public static synchronized boolean isInstantApp(@NonNull Context context) {
    Context appContext = context.getApplicationContext();
    // A cache hit needs reference identity (==) with the stored application context, not equals.
    if (InstantAppChecker.appContext != null
        && (cachedInstantApp != null && InstantAppChecker.appContext == appContext)) {
      return cachedInstantApp.booleanValue();
    }
    cachedInstantApp = null;
    // On API 26 and above, PackageManager answers directly. Older versions probe for a runtime
    // class through the caller context's class loader.
    if (PlatformVersion.isAtLeastO()) {
      cachedInstantApp = appContext.getPackageManager().isInstantApp();
    } else {
      try {
        context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedInstantApp = Boolean.TRUE;
      } catch (ClassNotFoundException e) {
        cachedInstantApp = Boolean.FALSE;
      }
    }
    // The context is stored only after cachedInstantApp has been set, so the pair always matches.
    InstantAppChecker.appContext = appContext;
    return cachedInstantApp.booleanValue();
  }
}
