/*
 * Runs a UDP link to Config.HOST with two threads sharing this object. clientThread opens the
 * socket on Config.PORT, starts a SendThread, posts code 1 to the handler and then posts a copy of
 * every received datagram as code 0, while SendThread drains sendQueue into outgoing datagrams.
 * Outgoing data enters through enqueuePacket, which splits it into chunks of at most 1472 bytes.
 * close sets closed and closes the socket, ending both loops. Nothing in this class starts
 * clientThread, so the caller does.
 */
package app.mirror;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import app.protocol.MessageType;
import config.Config;
import event.ErrorEvent;
import log.Logger;
import util.ByteUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import org.greenrobot.eventbus.EventBus;

public class MirrorClient {
    public DatagramSocket socket;
    public InetAddress address;
    public boolean closed = false;
    public boolean ready;
    public long startTime;

    /**
     * Received datagrams longer than this 1472-byte buffer are cut to its length by
     * DatagramSocket.receive.
     */
    public byte[] receiveBuffer = new byte[1024 + 448];

    public Queue<byte[]> sendQueue = new LinkedBlockingDeque<>();
    public final MessageHandler handler;

    /**
     * Sends queued chunks to Config.HOST on Config.PORT (or the port the setting
     * "ecooter.mirror_peer_port" names) until closed, sleeping 10 ms whenever the queue is empty.
     */
    public class SendThread extends Thread {

        public SendThread() {
            setName("MirrorSendThread");
        }

        @Override
        public void run() {
            while (true) {
                if (closed) {
                    return;
                }

                // Write the data
                byte[] data = null;
                if (sendQueue.size() > 0) {
                    synchronized (sendQueue) {
                        data = sendQueue.poll();
                    }
                }

                if (data == null) {
                    SystemClock.sleep(10);
                    continue;
                }

                // Holding the client's monitor means no datagram goes out while enqueuePacket,
                // synchronized on the same object, is still splitting a packet.
                synchronized (MirrorClient.this) {
                    if (socket != null) {
                        DatagramPacket packet = new DatagramPacket(data, data.length, address, Integer.getInteger("ecooter.mirror_peer_port", Config.PORT));
                        try {
                            socket.send(packet);
                        } catch (IOException e) {
                            // A failed send drops that chunk, posts an ErrorEvent, and the loop
                            // carries on with the next one.
                            Logger.debug("YKSDK", "clientSendException = " + e.getMessage());
                            EventBus.getDefault().post(new ErrorEvent());
                        }
                    }
                }
            }
        }
    }


    public Thread clientThread = new Thread("Client") {
        @Override
        public void run() {

            try {
                Logger.info("YKSDK", "clientSocket run");
                // If the port is taken this throws SocketException; the final catch logs it and
                // the thread ends with no SendThread started and no code 1 posted.
                socket = new DatagramSocket(Config.PORT);
                socket.setReceiveBufferSize(1024 * 1024);
                socket.setSendBufferSize(1024 * 1024);
                address = InetAddress.getByName(Config.HOST);
                Log.d("YKSDK", "UDP connect");
                SendThread receiveThread = new SendThread();
                receiveThread.start();
                Message first = handler.obtainMessage(1, !ready);
                first.sendToTarget();
                while (true) {
                    if (closed) {
                        return;
                    }
                    DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                    try {
                        // close() closes the socket, which makes this blocked receive throw, so
                        // the thread returns here.
                        socket.receive(packet);
                    } catch (IOException e) {
                        Logger.debug("YKSDK", "receiveException = " + e.getMessage());
                        e.printStackTrace();
                        return;
                    }
                    int len = packet.getLength();
                    // receiveBuffer is reused on every pass, so the bytes are copied before being
                    // handed to the handler's thread.
                    byte[] data = new byte[len];
                    System.arraycopy(packet.getData(), packet.getOffset(), data, 0, len);
                    Logger.debug("YKSDK", "接受UDP数据 = " + ByteUtil.toHex(data));
                    Message message = handler.obtainMessage(0, data);
                    message.sendToTarget();
                }
            } catch (SocketException | UnknownHostException e) {
                Logger.debug("YKSDK", "clientException = " + e.getMessage());
            }
        }
    };

    public MirrorClient(MessageHandler handler) {
        this.handler = handler;
        handler.setClient(this);
    }

    /**
     * The flag stops both loops and enqueuePacket; clearing the queue discards chunks not yet
     * sent.
     */
    public void close() {
        closed = true;
        if (sendQueue != null) {
            sendQueue.clear();
        }
        if (socket != null) {
            socket.close();
        }
        Logger.verbose("YKSDK", "clientSocket close");
    }


    /**
     * Cuts data into 1472-byte chunks in order, with the remainder last: 3000 bytes give 1472,
     * 1472 and 56, while exactly 1472 bytes, or an empty array, give a single chunk. Once closed
     * is set, no further chunks are queued.
     */
    public synchronized void enqueuePacket(byte[] data) {
        boolean isFirst = true;
        int offset = 0;
        while (true) {
            if (closed) {
                break;
            }
            byte[] _data = new byte[1024 + 448];
            if (data.length - offset > 1024 + 448) {
                System.arraycopy(data, offset, _data, 0, 1024 + 448);

                synchronized (sendQueue) {
                    sendQueue.offer(_data);
                }
                if (isFirst) {
                    byte[] headData = new byte[12];
                    System.arraycopy(data, 0, headData, 0, 12);
                    isFirst = false;
                }
                offset += 1024 + 448;
            } else {
                byte[] lastData = new byte[data.length - offset];
                System.arraycopy(data, offset, lastData, 0, data.length - offset);
                synchronized (sendQueue) {
                    sendQueue.offer(lastData);
                }
                break;
            }
        }
    }


    /**
     * Header layout: three fixed marker bytes, the type code at index 3 (15 for any type not
     * listed, such as ACK), indexes 4–7 left zero, the payload length from ByteUtil.intToBytes at
     * 8, then the payload from 12. An empty payload leaves the length field zero and gives a
     * 12-byte packet.
     */
    public byte[] buildPacket(MessageType type, byte... data) {
        byte[] packet = new byte[12 + data.length];
        packet[0] = (byte) 0xAA;
        packet[1] = (byte) 0xBB;
        packet[2] = (byte) 0xCC;
        int t = 15;
        switch (type) {
            case VIDEO_DATA:
                t = 0;
                break;
            case AUDIO_DATA:
                t = 1;
                break;
            case WIFI_SSID:
                t = 2;
                break;
            case WIFI_PASSWORD:
                t = 3;
                break;
            case MIRROR_START:
                t = 4;
                break;
            case MIRROR_STOP:
                t = 5;
                break;
            case WIDTH_HEIGHT:
                t = 6;
                break;
        }
        packet[3] = (byte) t;

        if (data.length != 0) {
            byte[] lengthBytes = ByteUtil.intToBytes(data.length);
            System.arraycopy(lengthBytes, 0, packet, 8, lengthBytes.length);

            System.arraycopy(data, 0, packet, 12, data.length);
        }

        return packet;
    }


    /**
     * Each value becomes two bytes via ByteUtil.shortToBytes, width first, so 1280×720 yields a
     * 4-byte payload and a 16-byte packet of type code 6, queued like any other.
     */
    public void sendWidthHeight(int width, int height) {
        Logger.verbose("YKSDK", "sendWH " + width + "/" + height);

        byte[] byte_width = ByteUtil.shortToBytes(width);

        byte[] byte_height = ByteUtil.shortToBytes(height);

        byte[] byte_wh = new byte[4];
        System.arraycopy(byte_width, 0, byte_wh, 0, 2);

        System.arraycopy(byte_height, 0, byte_wh, 2, 2);

        byte[] wh = buildPacket(MessageType.WIDTH_HEIGHT, byte_wh);
        enqueuePacket(wh);
    }

}
