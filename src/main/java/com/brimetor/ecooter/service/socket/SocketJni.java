/*
 * Loads the native socketjni library when the class is initialized and exposes static native
 * connect, send, receive and close functions.
 */
package com.brimetor.ecooter.service.socket;

public class SocketJni {

    static {
        System.loadLibrary("socketjni");
    }

    public static native int connect(String addr, int port, int timeout);
    public static native int send(byte[] buffer, int length);
    public static native byte[] receive();
    public static native int close();

}
