package config;

/**
 * Address of the mirroring peer (the dashboard), set by EYMirrorSDK when mirroring or navigation
 * starts. MirrorClient binds PORT locally and sends its datagrams to HOST:PORT.
 */
public class Config {
    public static String HOST;
    public static int PORT;
}
