// Stand-in for Getui's PushService (push SDK, not served by Maven Central): no push connection.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
