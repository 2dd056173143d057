/*
 * Signals that Bluetooth is off, passing code 104 and a fixed message to BleException.
 */
package com.brimetor.ecooter.bluetooth.exception;

public class BlueToothNotEnableException extends BleException {

    public BlueToothNotEnableException() {
        super(104, "BlueTooth Not Enable Exception Occurred!");
    }
}
