// Stand-in for Getui's GTIntentService (push SDK, not served by Maven Central). Nothing remote
// delivers here; deliver() hands a pass-through payload to the app's subclass as the SDK would.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    public GTIntentService() { super("GTIntentService"); }

    public static void deliver(Context context, Class<? extends GTIntentService> service, byte[] payload) throws ReflectiveOperationException {
        GTIntentService s = service.getDeclaredConstructor().newInstance();
        s.attachBaseContext(context.getApplicationContext());
        s.onReceiveMessageData(context, new GTTransmitMessage(payload));
    }

    /**
     * Empty here, so intents that start this service reach none of the callbacks below, unlike the
     * real SDK service, which dispatches its intents to them.
     */
    @Override
    protected void onHandleIntent(Intent intent) { }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
