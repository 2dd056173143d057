/*
 * Signals a failed scan, passing code 105 and a fixed message to BleException.
 */
package com.brimetor.ecooter.bluetooth.exception;

public class ScanFailedException extends BleException {

    public ScanFailedException() {
        super(105, "Scan Failed Exception Occurred!");
    }
}
