// Stand-in for Getui's PushManager (push SDK, not served by Maven Central): initialize contacts no
// server; the alias is only kept here.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String alias;

    public static PushManager getInstance() { return INSTANCE; }

    public void initialize(Context context) { }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (alias != null && alias.equals(this.alias)) this.alias = null;
        return true;
    }
}
