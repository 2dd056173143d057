/*
 * Signals that no device was found, passing code 103 and a fixed message to BleException.
 */
package com.brimetor.ecooter.bluetooth.exception;

public class NotFoundDeviceException extends BleException{

    public NotFoundDeviceException() {
        super(103, "Not Found Device Exception Occurred!");
    }
}
