/*
 * Reports network availability by delegating to the static networkState, which starts as a
 * DefaultNetworkState and can be reassigned.
 */
package app.util;

import com.common.framework.util.INetworkState;

public class NetworkUtils {

    public static INetworkState networkState = new DefaultNetworkState();

    public static boolean  isNetworkAvailable() {
        return  networkState.isNetworkAvailable();
    }

}
