// Stand-in for the XXPermissions request builder (with / permissions / request; the library is not
// served by Maven Central). It asks the system for what is missing and reports, at once, what the
// system holds now: granted ones to onGranted (all = nothing missing), missing ones to onDenied.
package requester;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequester {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequester(Context context) { this.context = context; }

    public static PermissionRequester with(Context context) { return new PermissionRequester(context); }

    public PermissionRequester permissions(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String p : permissions)
            (context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(p);
        if (!denied.isEmpty() && context instanceof Activity)
            ((Activity) context).requestPermissions(denied.toArray(new String[0]), 1025);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, false);
    }
}
