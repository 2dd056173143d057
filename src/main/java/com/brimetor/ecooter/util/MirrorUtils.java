/*
 * One shared instance from getInstance owns at most one socket bound to PORT. start opens it on
 * the calling thread and hands it to a background thread that blocks in receive. That thread
 * decodes each datagram as trimmed UTF-8 text and posts it to the main looper. The callback is
 * read when the post runs, so a callback set or cleared later also applies to messages still
 * queued. The thread clears acceptRunning only while the socket it served is still the current
 * one, so stop followed by a new start is not undone when the old thread ends.
 */
package com.brimetor.ecooter.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * Receives the dashboard's announcements for screen mirroring: UDP datagrams on PORT holding its
 * address (when it is ready to mirror) or "stopMirror". Each message is passed to the callback on
 * the main thread.
 */
public class MirrorUtils {
    public static final int PORT = 6000;
    /** True while the receiver runs. */
    public static volatile boolean acceptRunning;
    public static MirrorUtils instance;

    public interface Callback {
        void onRecvData(String msg);
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public volatile Callback callback;
    public DatagramSocket socket;

    public static synchronized MirrorUtils getInstance() {
        if (instance == null) instance = new MirrorUtils();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Starts the receiver thread unless it runs already. */
    public synchronized void start() {
        // A second start while running keeps the existing socket and thread.
        if (acceptRunning) return;
        try {
            socket = new DatagramSocket(PORT);
        } catch (SocketException e) {
            // If the port cannot be bound, start returns quietly with acceptRunning still false,
            // so a later start can try again.
            return;
        }
        acceptRunning = true;
        // The thread keeps its own reference because stop sets the field to null.
        final DatagramSocket s = socket;
        new Thread("MirrorAccept") {
            @Override
            public void run() {
                // One buffer is reused for every packet; a datagram longer than 1024 bytes is cut
                // to that size by receive.
                byte[] buffer = new byte[1024];
                while (!s.isClosed()) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        s.receive(packet);
                    } catch (IOException e) {
                        break;
                    }
                    // Offset and length limit decoding to this packet's bytes, and the String copy
                    // is made before the next receive overwrites the buffer.
                    final String msg = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8).trim();
                    mainHandler.post(() -> {
                        Callback cb = callback;
                        if (cb != null) cb.onRecvData(msg);
                    });
                }
                synchronized (MirrorUtils.this) {
                    if (socket == s) acceptRunning = false;
                }
            }
        }.start();
    }

    public synchronized void stop() {
        acceptRunning = false;
        if (socket != null) {
            // Closing makes the thread's blocked receive throw, which ends its loop.
            socket.close();
            socket = null;
        }
    }
}
