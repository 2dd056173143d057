/*
 * Counts started activities through callbacks that a caller must register on the Application. The
 * listener fires only when the count moves between zero and one.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in front: onFront when the first activity starts, onBack when the last
 * started one stops.
 */
public class ForegroundMonitor {
    public interface Listener {
        void onFront();

        void onBack();
    }

    public Listener listener;
    /**
     * Started minus stopped activities. Going from activity A to B starts B before A stops, so the
     * count stays above zero and onBack does not fire.
     */
    public int started;

    public final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment tests the old value, so only the first start, from 0 to 1, calls
            // onFront.
            if (started++ == 0 && listener != null) listener.onFront();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The guard keeps a stop without a matching start, such as after late registration,
            // from driving the count below zero.
            if (started > 0 && --started == 0 && listener != null) listener.onBack();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
