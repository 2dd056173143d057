// Stand-in for the Alipay SDK's terminal-id store (not served by Maven Central), under the name the
// tree's Alipay copy (app.action.ActionInfo) uses: keeps the tid and its key in SharedPreferences.
package tid;

import android.content.Context;
import android.content.SharedPreferences;

public class TidStorage {
    private static TidStorage instance;
    private final SharedPreferences prefs;

    private TidStorage(Context context) { prefs = context.getSharedPreferences("alipay_tid", Context.MODE_PRIVATE); }

    public static synchronized TidStorage getInstance(Context context) {
        if (instance == null) instance = new TidStorage(context.getApplicationContext());
        return instance;
    }

    public void save(String tid, String key) { prefs.edit().putString("tid", tid).putString("key", key).apply(); }
}
