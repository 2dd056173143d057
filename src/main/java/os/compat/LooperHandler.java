/*
 * Handler whose constructors bind it to a given looper, optionally with a callback.
 */
package os.compat;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler  {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
