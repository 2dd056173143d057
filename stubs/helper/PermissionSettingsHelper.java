// Stand-in for the permission library's request helper (XXPermissions family, not served by Maven
// Central): asks the system for the given permissions from an Activity.
package helper;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class PermissionSettingsHelper {
    private final Context context;

    public PermissionSettingsHelper(Context context) { this.context = context; }

    public void requestPermissions(List<String> permissions) {
        if (context instanceof Activity)
            ((Activity) context).requestPermissions(permissions.toArray(new String[0]), 1025);
    }
}
