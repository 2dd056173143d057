// Stand-in for Getui's GTTransmitMessage (push SDK, not served by Maven Central): a pass-through
// message's payload.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) { this.payload = payload; }

    public byte[] getPayload() { return payload; }
}
