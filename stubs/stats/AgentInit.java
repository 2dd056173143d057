/*
 * Stand-in for the location SDK's statistics start-up task: it hands the context to the
 * StatsAgent stand-in, which reports nothing.
 */
package stats;

import android.content.Context;

public class AgentInit {
    public final Context context;

    public AgentInit(Context context) {
        this.context = context;
    }

    public void start(Context context) {
        StatsAgent.getInstance().init(context);
    }
}
