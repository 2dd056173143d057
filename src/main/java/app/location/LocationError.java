package app.location;

/**
 * A locating failure as LocationClient reports it: the service's error code, or the client's own
 * (1005 no context, 1008 no appkey, 1010 for the service's 404).
 */
public final class LocationError {
    public final int code;

    public LocationError(int code) {
        this.code = code;
    }
}
