/*
 * Runs a loopback TCP server that serves one client, reads frames that start with a 12-byte
 * header, and turns navigation command codes into listener callbacks and numbered handler
 * messages. startServer binds on a background thread and retries on random ports after bind
 * failures; once bound it accepts a client, starts the heartbeat timer and loops over frames.
 * Frames with unrecognized codes are queued whole in receiveQueue for MirrorReceiveThread to pass
 * to the handler. receiveBytes does every read; on an I/O failure it posts message 100, cancels
 * the heartbeat and rethrows, which ends the read loop. The socket, stream, closed and timer
 * fields are shared by these threads, sendMessage and close, and close sets closed first so the
 * loops stop.
 */
package app.mirror;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.galrevan.mirror.sdk.EYMirrorSDK;

import util.ByteUtil;
import log.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Queue;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class MirrorServer {
    public MessageHandler handler;
    /**
     * Static, so a port chosen after a bind failure is kept for every later startServer call and
     * for any other instance.
     */
    public static int serverPort = 18080;
    /**
     * Set by close and checked by the server loop, receiveBytes and MirrorReceiveThread as their
     * stop condition.
     */
    public boolean closed = false;
    /**
     * Caps receiveBytes' first buffer, so a large announced length does not allocate its full size
     * before any data arrives.
     */
    private static final int RECEIVE_CHUNK_SIZE = 8192;

    // socket
    public ServerSocket serverSocket;
    public OutputStream outputStream;
    public InputStream inputStream;
    public Socket clientSocket;
    public ExecutorService executor = Executors.newFixedThreadPool(1);
    public EYMirrorSDK.NaviStatusListener listener;

    // 接收数据队列
    public Queue<byte[]> receiveQueue = new LinkedBlockingDeque<>();
    /**
     * Created after the first successful accept and cancelled by close, by the end-navigation
     * command, and by any send or receive I/O failure.
     */
    public Timer heartbeatTimer;

    public MirrorServer(MessageHandler handler, EYMirrorSDK.NaviStatusListener listener) {
        this.handler = handler;
        this.listener = listener;
    }


    /**
     * Consumer for receiveQueue that hands each queued frame, header included, to handler.sendData
     * until closed is set.
     */
    public class MirrorReceiveThread extends Thread {

        public MirrorReceiveThread() {
            setName("MirrorReceiveThread");
        }

        @Override
        public void run() {
            while (!closed) {
                byte[] bytes = null;
                if (receiveQueue.size() > 0) {
                    bytes = receiveQueue.poll();
                }
                if (bytes == null) {
                    // Empty queue: sleep 10 ms instead of spinning, then check closed again.
                    SystemClock.sleep(10L);
                    continue;
                }
                handler.sendData(bytes, true);
            }
        }
    }

    /**
     * Reads the body length from header bytes 8 to 11 through ByteUtil.bytesToInt. Negatives and
     * values above Integer.MAX_VALUE - 12 are rejected so the 12 + length array built by each
     * command case cannot overflow; for example, Integer.MAX_VALUE - 11 throws.
     */
    private static int readMessageLength(byte[] header) throws IOException {
        int messageLength = ByteUtil.bytesToInt(header[8], header[9], header[10], header[11]);
        if (messageLength < 0 || messageLength > Integer.MAX_VALUE - 12) {
            throw new IOException("Invalid message length: " + messageLength);
        }
        return messageLength;
    }

    /**
     * Blocks until exactly length bytes are read or closed is set, and returns them in an array of
     * that length; length 0 returns an empty array without reading. The buffer starts at no more
     * than RECEIVE_CHUNK_SIZE and doubles each time it is full, capped at length, so for 20000 it
     * grows from 8192 to 16384 to 20000.
     */
    public static byte[] receiveBytes(MirrorServer mirrorServer, int length) throws IOException {
        byte[] bytes = new byte[Math.min(length, RECEIVE_CHUNK_SIZE)];
        if (mirrorServer.inputStream != null) {
            int currentReadCount = 0;
            while (!mirrorServer.closed && currentReadCount < length) {
                try {
                    if (currentReadCount == bytes.length) {
                        // Growing only when the buffer is full keeps memory in step with data
                        // actually received, and the long arithmetic keeps bytes.length * 2 from
                        // overflowing int.
                        bytes = Arrays.copyOf(bytes, (int) Math.min((long) length, bytes.length * 2L));
                    }
                    // Reads only into the unused tail, so partial reads accumulate in order.
                    int count = mirrorServer.inputStream.read(bytes, currentReadCount, bytes.length - currentReadCount);
                    if (count < 0) {
                        // A closed peer returns -1, and turning that into EOFException sends it
                        // down the same failure path as other I/O errors.
                        throw new EOFException("end of stream");
                    } else if (count > 0) {
                        currentReadCount += count;
                    } else {
                        // Zero bytes read: back off one millisecond before trying again.
                        SystemClock.sleep(1L);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Message 100 is posted and heartbeats are stopped before the rethrow, so the
                    // handler learns of the lost connection even though the caller only logs it.
                    mirrorServer.handler.obtainMessage(100, true).sendToTarget();
                    Logger.warn("YKSDK", "receiveTcpMirrorBytes IOException" + e.getMessage());
                    if (mirrorServer.heartbeatTimer != null) {
                        mirrorServer.heartbeatTimer.cancel();
                    }
                    // The connection is gone: the server thread's loop ends here.
                    throw e;
                }
            }
        }

        return bytes;
    }

    // 关闭socket 相关
    public void close() {
        // Set first so the read loop, receiveBytes and MirrorReceiveThread stop. Closing the
        // streams and sockets next makes any pending read or accept end with an exception.
        closed = true;
        if (outputStream != null) {
            try {
                outputStream.close();
                // A null stream also makes sendMessage and TcpMessageTask return early; the field
                // stays set if close threw.
                outputStream = null;
            } catch (IOException ignored) {
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException ignored) {
            }
        }
        if (clientSocket != null) {
            try {
                clientSocket.close();
                clientSocket = null;
                Logger.debug("YKSDK", "  ServerSocket    socket.close() ");
            } catch (IOException ignored) {
            }
        }
        if (serverSocket != null) {
            try {
                serverSocket.close();
                serverSocket = null;
                Logger.debug("YKSDK", "  ServerSocket    server.close() ");
            } catch (IOException ignored) {
            }
        }
        if (receiveQueue != null) {
            // Drops frames not yet handed to the handler.
            receiveQueue.clear();
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }

    }

    /**
     * Starts one bind-and-accept attempt on a new thread and returns at once; a call with
     * retryCount above 10 only logs.
     */
    public final void startServer(int retryCount) {
        Logger.info("YKSDK", "startTCPServer  retryCount = " + retryCount);
        // 检查重试次数
        if (retryCount > 10) { // 最大重试次数为10
            // 已达到最大重试次数，记录日志并退出方法
            Logger.info("YKSDK", "Reached max retries, stopping server attempts.");
            return;
        }
        new Thread("ServerSocket") {
            @Override
            public void run() {
                try {
                    Logger.info("YKSDK", "new ServerSocket port= " + serverPort);
                    // 使用指定的地址和端口来创建ServerSocket, 实现仅监听来自本机的TCP链接
                    // The socket is published only once it is bound, as the binding constructor did.
                    ServerSocket socket = new ServerSocket();
                    try {
                        // 允许端口复用
                        socket.setReuseAddress(true);
                        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), serverPort), 50);
                    } catch (IOException e) {
                        // Closes the unbound socket before rethrowing so a failed attempt does not
                        // leave it open.
                        socket.close();
                        throw e;
                    }
                    serverSocket = socket;
                } catch (IOException bindException) {
                    // Message 900 reports each bind failure before the retry.
                    handler.obtainMessage(900, true).sendToTarget();
                    // 端口不可用时随机换一个端口(18080~19080)后重试
                    serverPort = (new Random()).nextInt(1001) + 18080;
                    Logger.info("YKSDK", "SDK Server Connect  IOException  = " + bindException.getMessage() + "  port = " + serverPort);
                    bindException.printStackTrace();
                    try {
                        sleep(1000L);
                    } catch (InterruptedException ex) {
                        // 重新中断当前线程以保持中断状态
                        Thread.currentThread().interrupt();
                    }
                    // The retry runs on a new thread started by startServer, so this thread ends
                    // here; if the attempt with retryCount 10 fails, the next call stops retrying.
                    startServer(retryCount + 1);
                    return;
                }

                try {
                    Logger.info("YKSDK", "new ServerSocket success = " + serverPort);
                    // 1000 means listening; accept then blocks this thread until a client
                    // connects, and this call serves only that client.
                    handler.obtainMessage(1000, true).sendToTarget();

                    // 接受连接
                    clientSocket = serverSocket.accept();

                    // 启用keepAlive
                    clientSocket.setKeepAlive(true);

                    // 设置立即发送数据的标志，提高网络传输效率
                    clientSocket.setTcpNoDelay(true);
                    outputStream = clientSocket.getOutputStream();
                    inputStream = clientSocket.getInputStream();

                    Logger.info("YKSDK", "SDK Server tcpServerSocket Success  ");
                    // 800 marks a connected client and is posted only after both streams are set,
                    // so sendMessage can already write.
                    handler.obtainMessage(800, true).sendToTarget();

                    if (heartbeatTimer == null) {
                        heartbeatTimer = new Timer();
                    }
                    // The first heartbeat fires immediately, then one every 1000 ms on the timer's
                    // own thread.
                    heartbeatTimer.schedule(new HeartbeatTask(MirrorServer.this), 0L,1000L);

                    // Each pass reads one header and then exactly the body length it announces,
                    // which keeps the stream aligned on frame boundaries.
                    while (!closed) {
                        // 12字节包头，第0字节为命令码，第8~11字节为消息体长度
                        byte[] header = receiveBytes(MirrorServer.this, 12);
                        // header[0] is a signed byte, so the cases -85 to -82 are 0xAB to 0xAE.
                        switch (header[0]) {
                            case -85: {
                                Logger.info("YKSDK", " 开始导航  ");
                                // Message 1 is posted on receipt, before the body is read or the
                                // listener is checked.
                                handler.obtainMessage(1, true).sendToTarget();
                                int messageLength = readMessageLength(header);
                                // The body is read even when it is not used, because bytes left
                                // unread would be taken as the next header.
                                byte[] message = receiveBytes(MirrorServer.this, messageLength);
                                byte[] bytes = new byte[12 + message.length];
                                System.arraycopy(header, 0, bytes, 0, header.length);
                                System.arraycopy(message, 0, bytes, 12, message.length);

                                if (listener != null) {
                                    listener.startNavi();
                                    handler.obtainMessage(11, true).sendToTarget();
                                } else {
                                    // Without a listener, continue goes straight to the next
                                    // header and skips message 11.
                                    continue;
                                }
                            }
                            break;
                            case -84: {
                                Logger.info("YKSDK", " 结束导航  ");
                                int messageLength = readMessageLength(header);
                                byte[] message = receiveBytes(MirrorServer.this, messageLength);
                                byte[] bytes = new byte[12 + message.length];
                                System.arraycopy(header, 0, bytes, 0, header.length);
                                System.arraycopy(message, 0, bytes, 12, message.length);


                                if (listener != null) {
                                    listener.endNavi();
                                    // Ending navigation also stops heartbeats.
                                    if (heartbeatTimer != null) {
                                        heartbeatTimer.cancel();
                                    }
                                    handler.obtainMessage(10, true).sendToTarget();
                                } else {
                                    continue;
                                }
                            }
                            break;
                            case -83: {
                                Logger.info("YKSDK", " 到达目的地  ");
                                int messageLength = readMessageLength(header);
                                byte[] message = receiveBytes(MirrorServer.this, messageLength);
                                byte[] bytes = new byte[12 + message.length];
                                System.arraycopy(header, 0, bytes, 0, header.length);
                                System.arraycopy(message, 0, bytes, 12, message.length);

                                if (listener != null) {
                                    listener.arriveDestination();
                                } else {
                                    continue;
                                }
                            }
                            break;
                            case -82: {
                                Logger.info("YKSDK", " 异常退出  ");
                                int messageLength = readMessageLength(header);
                                byte[] message = receiveBytes(MirrorServer.this, messageLength);
                                byte[] bytes = new byte[12 + message.length];
                                System.arraycopy(header, 0, bytes, 0, header.length);
                                System.arraycopy(message, 0, bytes, 12, message.length);

                                if (listener != null) {
                                    // 20 is posted before exceptionExit is called.
                                    handler.obtainMessage(20, true).sendToTarget();
                                    listener.exceptionExit();
                                } else {
                                    continue;
                                }
                            }
                            break;
                            default: {
                                Logger.info("YKSDK", " Other  ");
                                int messageLength = readMessageLength(header);
                                byte[] message = receiveBytes(MirrorServer.this, messageLength);
                                byte[] bytes = new byte[12 + message.length];
                                System.arraycopy(header, 0, bytes, 0, header.length);
                                System.arraycopy(message, 0, bytes, 12, message.length);
                                // Unrecognized codes are queued as the whole frame, header then
                                // body.
                                receiveQueue.offer(bytes);
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception, including the rethrow from receiveBytes or an invalid length,
                    // ends this thread after logging, and no new accept follows.
                    Logger.info("YKSDK", "SDK Server Connect  Exception  = " + ex.getMessage() + "  port = " + serverPort);
                }
            }
        }.start();
    }

    /**
     * Writes one EH frame on the caller's thread, which is the timer thread for heartbeats. The
     * frame is 'E','H', the JSON byte length at offset 2, a zero second length at offset 6, then
     * the JSON from offset 10. A 7-byte JSON gives a 17-byte frame, and a null or empty JSON gives
     * a 10-byte frame.
     */
    public void sendMessage(String jsonMessage, byte[] byteMessage) {
        Logger.debug("YKSDK", "sendTcpMessage  json = " + jsonMessage);
        if (outputStream == null) {
            Logger.warn("YKSDK", "outputStream = null");
            return;
        }
        byte[] jsonBytes = new byte[0];
        byte[] payloadBytes = new byte[0];
        if (!TextUtils.isEmpty(jsonMessage)) {
            // getBytes uses the platform default charset, so the length field counts encoded
            // bytes, not characters.
            jsonBytes = jsonMessage.getBytes();
        }

        // 包头 "EH" + json长度 + 二进制长度(固定为0)，byteMessage 不发送
        byte[] bytes = new byte[jsonBytes.length + 10 + 0];
        bytes[0] = 'E';
        bytes[1] = 'H';

        // Offsets 2 and 6 leave four bytes for each length field, and each copy writes as many
        // bytes as ByteUtil.intToBytes returns.
        byte[] jsonLengthBytes = ByteUtil.intToBytes(jsonBytes.length);
        System.arraycopy(jsonLengthBytes, 0, bytes, 2, jsonLengthBytes.length);
        byte[] payloadLengthBytes = ByteUtil.intToBytes(0);
        System.arraycopy(payloadLengthBytes, 0, bytes, 6, payloadLengthBytes.length);
        System.arraycopy(jsonBytes, 0, bytes, 10, jsonBytes.length);
        System.arraycopy(payloadBytes, 0, bytes, 10 + jsonBytes.length, 0);

        try {
            outputStream.write(bytes);
        } catch (IOException e) {
            Log.e("YKSDK", "sendHeart Excption");
            // 2100 reports the failed write, and stopping the heartbeat keeps the timer from
            // writing to the broken stream again.
            handler.obtainMessage(2100, true).sendToTarget();
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
            }
        }
    }


}
