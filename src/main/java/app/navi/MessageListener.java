package app.navi;

/**
 * Sink for the screen recorder's output: encoded frames and raw packets for the mirroring peer.
 */
public interface MessageListener {
    void sendData(byte[] data, boolean isOriginPacket);
}
