/*
 * Enumerates message kinds: media data, Wi-Fi credentials, mirroring control, dimensions and
 * acknowledgements.
 */
package app.protocol;

public enum  MessageType {
    VIDEO_DATA,
    AUDIO_DATA,
    WIFI_SSID,
    WIFI_PASSWORD,
    MIRROR_START,
    MIRROR_STOP,
    WIDTH_HEIGHT,
    ACK,
    NOT_DEFINE
}
