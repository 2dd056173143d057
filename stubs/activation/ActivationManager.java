/*
 * Stand-in for the mirroring SDK's activation client, which asks the SDK maker's activation
 * server whether this device may mirror or navigate. That server can't be had, so this stand-in
 * always refuses: every request is answered with REFUSED, whatever key, setting or date is used.
 */
package activation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.activation.ActivationCallback;

public class ActivationManager {
    /** Failure code that EYMirrorSDK treats as a refused activation. */
    public static final int REFUSED = 1200;
    public static final ActivationManager instance = new ActivationManager();

    public ActivationCallback callback;

    /** Answers on the main thread, as the server's reply would arrive asynchronously. */
    public void activateAsync(Context context, String mac, String packageName) {
        final ActivationCallback cb = callback;
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(() -> cb.activateResult(REFUSED));
    }
}
