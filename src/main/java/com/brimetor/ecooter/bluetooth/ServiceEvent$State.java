/*
 * Two-value enum naming the connected and disconnected states.
 */
package com.brimetor.ecooter.bluetooth;

public enum ServiceEvent$State {
        CONNECTED,
        DISCONNECTED
    }
