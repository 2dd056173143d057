/*
 * Unchecked exception with a fixed message about failing to get a profile proxy.
 */
package com.brimetor.ecooter.bluetooth;

public class GetProfileProxyException extends RuntimeException {
    public GetProfileProxyException() {
        super("Failed to get profile proxy");
    }
}
