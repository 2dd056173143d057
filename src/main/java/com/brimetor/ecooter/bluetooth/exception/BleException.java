package com.brimetor.ecooter.bluetooth.exception;

/**
 * Base of the BLE errors handed to the callbacks' onFailure. Codes: 100 timeout, 102 other,
 * 103 device not found, 104 Bluetooth off, 105 scan failed.
 */
public class BleException extends Exception {
    public final int code;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description=" + getMessage() + "}";
    }
}
