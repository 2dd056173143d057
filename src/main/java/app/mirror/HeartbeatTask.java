/*
 * Timer job that, on each run, builds a one-field JSON heartbeat and passes it to the server's
 * sendMessage, which frames it as an EH packet and writes it to the connected client.
 */
package app.mirror;

import android.util.Log;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatTask extends TimerTask {
    public final MirrorServer server;

    public HeartbeatTask(MirrorServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        // 实现心跳逻辑
        JSONObject json = new JSONObject();
        try {
            json.put("heart", "sampleHeart");
            Log.d("EYSDK", "sendHeart");
            server.sendMessage(json.toString(),null);
        } catch (
                JSONException ignored) {
        }
    }
}
