/*
 * Turns messages posted to this Android Handler into calls on a NaviCallback and sends outgoing
 * data through a MirrorClient. Most control codes in msg.what go straight to a controller method.
 * Code 1 passes a boolean to startSendMirror. Code 0 carries a received datagram: either an "OK"
 * reply holding stream settings, which becomes RecordParams for startRecord, or a typed packet
 * classified by its fourth byte.
 */
package app.mirror;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import app.navi.MessageListener;
import app.navi.NaviCallback;
import app.protocol.MessageType;
import log.Logger;
import recording.RecordParams;
import util.ByteUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class MessageHandler extends Handler implements MessageListener {

    public MirrorClient client;

    public NaviCallback controller;


    /**
     * The implicit super() is Handler's no-argument constructor, which binds to the creating
     * thread's Looper, so this object must be built on a thread that has one, and handleMessage
     * then runs on that thread.
     */
    public MessageHandler(NaviCallback controller) {
        this.controller = controller;
    }

    public void setClient(MirrorClient client) {
        this.client = client;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // MirrorClient posts code 1 once its socket is open and code 0 for each datagram it
        // receives; the other codes only forward to the controller.
        switch (msg.what) {

            case 20:
            case 100:
                controller.exceptionExitNavi();
                break;
            case 800:
                controller.connectEYLINK();
                break;
            case 1000:
                controller.launchEYLINK();
                break;
            case 900:
                controller.portBandFail();
                break;
            case 11:
                controller.startNavi();
                break;
            case 2100:
                controller.EYLINKExit();
                break;
            case 10:
                controller.endNavi();
                break;
            case 1:
                boolean isFirst = (boolean) msg.obj;
                controller.startSendMirror(isFirst);
                break;
            case 0:
                byte[] bytes = (byte[]) msg.obj;
                // Anything shorter than the 12-byte header that buildPacket writes is logged and
                // dropped.
                if (bytes.length < 12) {
                    String warn = Logger.lookup("垃圾数据");
                    Log.w("YKSDK", warn);
                    Logger.record(warn);
                    return;
                }
                byte[] okBytes = {bytes[0], bytes[1]};
                ByteBuffer buffer = ByteBuffer.allocate(2);
                buffer.put(okBytes);
                ((Buffer) buffer).flip();
                char[] chars = StandardCharsets.US_ASCII.decode(buffer).array();

                // The settings are read up to index 12, so an "OK" reply needs at least 13 bytes;
                // one of exactly 12 falls through to the type check below.
                if (chars[0] == 'O' && chars[1] == 'K' && bytes.length > 12) {

                    // Reply layout: width and height at 2–5, landscape width and height at 6–9,
                    // frame rate at 10 and bit rate at 11–12, each pair merged by
                    // ByteUtil.combineBytes.
                    byte[] widthByte = {bytes[2], bytes[3]};
                    byte[] heightByte = {bytes[4], bytes[5]};
                    byte[] widthLandByte = {bytes[6], bytes[7]};
                    byte[] heightLandByte = {bytes[8], bytes[9]};
                    byte frameRateByte = bytes[10];
                    byte[] bitRateByte = {bytes[11], bytes[12]};
                    int width = ByteUtil.combineBytes(widthByte[0], widthByte[1]);
                    int height = ByteUtil.combineBytes(heightByte[0], heightByte[1]);
                    int widthLand = ByteUtil.combineBytes(widthLandByte[0], widthLandByte[1]);
                    int heightLand = ByteUtil.combineBytes(heightLandByte[0], heightLandByte[1]);
                    // frame stays a signed byte, so a rate byte above 127 reaches RecordParams as
                    // a negative number.
                    byte frame = frameRateByte;
                    int bitRate = ByteUtil.combineBytes(bitRateByte[0], bitRateByte[1]);

                    // Odd sizes are raised by one so every dimension handed to RecordParams is
                    // even: a width of 721 becomes 722, while 1280 is kept.
                    if (width % 2 != 0) {
                        width += 1;
                    }
                    if (height % 2 != 0) {
                        height += 1;
                    }
                    if (widthLand % 2 != 0) {
                        widthLand += 1;
                    }
                    if (heightLand % 2 != 0) {
                        heightLand += 1;
                    }

                    Log.d("YKSDK", "portraitWidth = " + width + "  portraitHeight = " + height + "  landscapeWidth = " + widthLand + " landscapeHeight = " + heightLand + " frame = " + frame + " bitrate =  " + bitRate);
                    RecordParams data = new RecordParams(width, height, widthLand, heightLand, frame, bitRate);
                    controller.startRecord(data);
                    return;
                }

                MessageType type = MessageType.NOT_DEFINE;
                // Byte 3 holds the type code at the position and with the numbering that
                // buildPacket uses; an unlisted code, including any byte above 127 that reads as
                // negative, leaves NOT_DEFINE.
                int typeInt = bytes[3];
                switch (typeInt) {
                    case 0:
                        type = MessageType.VIDEO_DATA;
                        break;
                    case 1:
                        type = MessageType.AUDIO_DATA;
                        break;
                    case 2:
                        type = MessageType.WIFI_SSID;
                        break;
                    case 3:
                        type = MessageType.WIFI_PASSWORD;
                        break;
                    case 4:
                        type = MessageType.MIRROR_START;
                        break;
                    case 5:
                        type = MessageType.MIRROR_STOP;
                        break;
                    case 6:
                        type = MessageType.WIDTH_HEIGHT;
                        break;
                    case 15:
                        type = MessageType.ACK;
                        break;
                }

                switch (type) {
                    case VIDEO_DATA:
                        break;
                    case AUDIO_DATA:
                        break;
                    case ACK:
                        break;
                    case MIRROR_STOP:
                        break;
                    case MIRROR_START:
                        break;
                    case WIFI_PASSWORD:
                        break;
                    case WIFI_SSID:
                        break;
                    case WIDTH_HEIGHT:
                        break;
                }
                break;
        }
    }


    /**
     * With isOriginPacket true the bytes are queued as they are; otherwise they are prefixed with
     * the int-cast milliseconds since client.startTime (startTime 1000 and a clock of 1250 give
     * 250) and wrapped as a VIDEO_DATA packet. Needs setClient to have run, or the local client is
     * null.
     */
    public void sendData(byte[] data, boolean isOriginPacket) {
        MirrorClient client = this.client;
        if (isOriginPacket) {
            client.enqueuePacket(data);
        } else {
            byte[] timeInt = ByteUtil.intToBytes((int) (System.currentTimeMillis() - client.startTime));
            client.enqueuePacket(client.buildPacket(MessageType.VIDEO_DATA, ByteUtil.concat(timeInt, data)));
        }
    }
}
