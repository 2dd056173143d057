// Stand-in for ImmersionBar (com.gyf.barlibrary, not served by Maven Central): colours the status
// bar and lets the content view fit the system windows.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ImmersionBar {
    private Activity activity;
    private boolean fits;
    private int colorRes;

    private ImmersionBar(Activity activity) { this.activity = activity; }

    public static ImmersionBar with(Activity activity) { return new ImmersionBar(activity); }

    public ImmersionBar fitsSystemWindows(boolean fits) { this.fits = fits; return this; }

    public ImmersionBar statusBarColor(int colorRes) { this.colorRes = colorRes; return this; }

    public void init() {
        if (activity == null) return;
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes, activity.getTheme()));
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) content.setFitsSystemWindows(fits);
    }

    public void destroy() { activity = null; }
}
