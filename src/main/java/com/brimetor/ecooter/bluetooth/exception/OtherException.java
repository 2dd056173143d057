/*
 * A catch-all error that passes code 102 and the caller's description to BleException.
 */
package com.brimetor.ecooter.bluetooth.exception;

public class OtherException extends BleException{

    public OtherException(String description) {
        super(102, description);
    }
}
