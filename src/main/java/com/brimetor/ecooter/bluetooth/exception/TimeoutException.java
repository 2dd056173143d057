/*
 * Signals a timeout, passing code 100 and a fixed message to BleException.
 */
package com.brimetor.ecooter.bluetooth.exception;

public class TimeoutException extends BleException {

    public TimeoutException() {
        super(100, "Timeout Exception Occurred!");
    }
}
