package observer;

/** Observer type of com.amap.location.api.ILocationService's location requests; referenced by name only. */
public interface OriginalLocationObserver {
}
