// Stand-in for the Wayz location SDK's com.wayz.location.WzService (not served by Maven Central): the bound service
// that app.location.LocationClient talks to by Messenger. It has no positioning of its own: it keeps the options
// (what 7), remembers started clients (what 2) until they stop (what 6), and sends each started client the fixes
// handed to deliverLocation as "location update" messages (what 4).
package com.wayz.location;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class WzService extends Service {
    private static final List<WzService> running = new ArrayList<>();
    private final List<Messenger> clients = new ArrayList<>();
    public Bundle options;
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 7) options = (Bundle) msg.obj;
        else if (msg.what == 2 && msg.replyTo != null && !clients.contains(msg.replyTo)) clients.add(msg.replyTo);
        else if (msg.what == 6) clients.remove(msg.replyTo);
        return true;
    }));

    @Override
    public void onCreate() {
        super.onCreate();
        running.add(this);
    }

    @Override
    public void onDestroy() {
        running.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /** Hands a fix (degrees) to every started client of every running service. */
    public static void deliverLocation(double latitude, double longitude) {
        for (WzService service : new ArrayList<>(running)) {
            for (Messenger client : new ArrayList<>(service.clients)) {
                Bundle bundle = new Bundle();
                bundle.putDouble("BUNDLE_LATITUDE", latitude);
                bundle.putDouble("BUNDLE_LONGITUDE", longitude);
                Message message = Message.obtain(null, 4);
                message.obj = bundle;
                try {
                    client.send(message);
                } catch (RemoteException e) {
                    service.clients.remove(client);
                }
            }
        }
    }
}
