/*
 * Single-method callback interface that passes a String result to the implementer.
 */
package com.brimetor.ecooter.bluetooth;

public interface IResultCallback {
    void onSuccess(String result);
}
