/*
 * Wraps PackageManager lookups around one held Context. Each method fetches the PackageManager
 * from that context on every call. A NameNotFoundException propagates to the caller when the
 * package name is not installed or not visible.
 */
package gms.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class PackageInfoProvider {

  @NonNull
  public final Context context;

  public PackageInfoProvider(@NonNull Context context) {
    this.context = context;
  }


  @NonNull
  @KeepForSdk
  public CharSequence getAppLabel(@NonNull String packageName) throws PackageManager.NameNotFoundException {
    // The label takes two steps: fetch the ApplicationInfo with no extra flags (0), then ask the
    // PackageManager for that ApplicationInfo's label.
    return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
  }


  @NonNull
  @KeepForSdk
  public PackageInfo getPackageInfo(@NonNull String packageName, int flag)
      throws PackageManager.NameNotFoundException {
    // The flag is passed through unchanged as the PackageManager flags bitmask.
    return context.getPackageManager().getPackageInfo(packageName, flag);
  }


  @NonNull
  @KeepForSdk
  public ApplicationInfo getApplicationInfo(@NonNull String packageName, int flag) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flag);
  }
}
