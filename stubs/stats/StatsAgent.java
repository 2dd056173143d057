/*
 * Stand-in for the location SDK's usage-statistics agent. It keeps its mode and whether it was
 * initialised; it collects and sends nothing.
 */
package stats;

import android.content.Context;

public class StatsAgent {
    private static StatsAgent instance;
    public int mode;
    public Context context;

    public static synchronized StatsAgent getInstance() {
        if (instance == null) instance = new StatsAgent();
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void release() {
        context = null;
    }
}
