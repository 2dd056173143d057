// Stand-in for the Alipay SDK's global context holder (not served by Maven Central), under the name
// the tree's Alipay copy (app.action.ActionInfo) uses; PayTask hands it the application context.
package appcontext;

import android.content.Context;

public class GlobalContext {
    private static final GlobalContext INSTANCE = new GlobalContext();
    private Context context;

    public static GlobalContext getInstance() { return INSTANCE; }

    public Context getContext() { return context; }

    public void setContext(Context context) { this.context = context.getApplicationContext(); }
}
