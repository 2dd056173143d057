/*
 * Stores the bound service's Messenger in its LocationClient and sets the client's connected flag,
 * so the client's link state follows the system's connect and disconnect callbacks.
 */
package app.location;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

/** LocationClient's connection to WzService: keeps the service's Messenger while bound. */
public final class ServiceLink implements ServiceConnection {
    public final LocationClient client;

    public ServiceLink(LocationClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.serviceMessenger = new Messenger(service);
        client.connected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clears the messenger along with the flag, so the client keeps no handle to a service
        // that has gone.
        client.serviceMessenger = null;
        client.connected = false;
    }
}
