/*
 * Lazily builds one shared PackageInfoProvider through a static holder instance. The context from
 * the first call, or its application context when that is non-null, is kept for every later call,
 * whatever context the later callers pass.
 */
package gms.appinfo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;

@KeepForSdk
public class PackageInfoProviderHolder {
  @NonNull
  @KeepForSdk
  public static PackageInfoProvider getPackageInfoProvider(@NonNull Context context) {
    return instance.getOrCreateProvider(context);
  }

  public static PackageInfoProviderHolder instance = new PackageInfoProviderHolder();
  @Nullable
  public PackageInfoProvider provider = null;

  @NonNull
  @VisibleForTesting
  public final synchronized PackageInfoProvider getOrCreateProvider(@NonNull Context context) {
    if (this.provider == null) {
      Context tempContext = context;
      // Falls back to the passed context when getApplicationContext() returns null.
      if (context.getApplicationContext() != null) {
        tempContext = context.getApplicationContext();
      }
      this.provider = new PackageInfoProvider(tempContext);
    }
    return this.provider;
  }
}
