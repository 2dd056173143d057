/*
 * Runnable that frames a JSON string and an optional binary payload, then writes them to the
 * server's output stream when run; it reads the stream at that moment and does nothing if it is
 * null. The EY frame is 'E','Y', the JSON length at offset 2, the payload length at offset 6, the
 * JSON from offset 10 and the payload right after it. A 7-byte JSON with a 100-byte payload gives
 * 117 bytes, with the payload starting at offset 17.
 */
package app.mirror;

import android.text.TextUtils;

import java.io.IOException;

import util.ByteUtil;
import log.Logger;

public class TcpMessageTask implements Runnable {

    public final MirrorServer server;
    public final String json;
    public final byte[] payload;

    public TcpMessageTask(MirrorServer mirrorServer, String json, byte[] payload) {
        this.server = mirrorServer;
        this.json = json;
        this.payload = payload;
    }

    @Override
    public void run() {
        Logger.debug("YKSDK", "sendTcpMessage  json = " + json);
        if (server.outputStream == null) {
            Logger.warn("YKSDK", "outputStream = null");
            return;
        }
        byte[] jsonBytes = new byte[0];
        byte[] payloadBytes = new byte[0];
        if (!TextUtils.isEmpty(json)) {
            jsonBytes = json.getBytes();
        }
        if (payload != null) {
            payloadBytes = payload;
        }

        // 包头 "EY" + json长度 + 二进制长度，随后为json和二进制数据
        byte[] bytes = new byte[jsonBytes.length + 10 + payloadBytes.length];
        bytes[0] = 'E';
        bytes[1] = 'Y';

        byte[] jsonLengthBytes = ByteUtil.intToBytes(jsonBytes.length);
        System.arraycopy(jsonLengthBytes, 0, bytes, 2, jsonLengthBytes.length);
        byte[] payloadLengthBytes = ByteUtil.intToBytes(payloadBytes.length);
        System.arraycopy(payloadLengthBytes, 0, bytes, 6, payloadLengthBytes.length);
        System.arraycopy(jsonBytes, 0, bytes, 10, jsonBytes.length);
        System.arraycopy(payloadBytes, 0, bytes, 10 + jsonBytes.length, payloadBytes.length);

        try {
            server.outputStream.write(bytes);
        } catch (IOException e) {
            // A write failure reaches whatever runs this task as an unchecked exception, instead
            // of posting a handler message the way sendMessage does.
            throw new RuntimeException(e);
        }
    }
}
