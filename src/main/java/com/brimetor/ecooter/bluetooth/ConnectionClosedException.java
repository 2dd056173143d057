/*
 * IOException for a closed connection, with a default message or a given one.
 */
package com.brimetor.ecooter.bluetooth;

import java.io.IOException;

public class ConnectionClosedException extends IOException {
    public ConnectionClosedException() {
        super("Connection is closed.");
    }

    public ConnectionClosedException(String message) {
        super(message);
    }
}
