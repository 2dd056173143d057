package app.location;

import android.os.Bundle;

import com.wayz.location.WzGeoFenceEventType;

import java.util.ArrayList;
import java.util.List;

/**
 * One geofence event handed to a WzGeoFenceEventListener: a fence created (with its id) or a
 * creation error (with its message).
 */
public final class GeoFenceEvent {
    public WzGeoFenceEventType eventType;
    public String fenceId;
    public String errorMessage;

    public void setEventType(WzGeoFenceEventType eventType) {
        this.eventType = eventType;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Reads the events of a service message: parallel arrays of fence ids (BUNDLE_FENCE_IDS) and
     * event type names (BUNDLE_FENCE_EVENT_TYPES).
     */
    public static List<GeoFenceEvent> parseList(Bundle bundle) {
        List<GeoFenceEvent> events = new ArrayList<GeoFenceEvent>();
        String[] ids = bundle.getStringArray("BUNDLE_FENCE_IDS");
        String[] types = bundle.getStringArray("BUNDLE_FENCE_EVENT_TYPES");
        if (ids == null || types == null) {
            return events;
        }
        for (int i = 0; i < ids.length && i < types.length; i++) {
            GeoFenceEvent event = new GeoFenceEvent();
            event.setFenceId(ids[i]);
            event.setEventType(WzGeoFenceEventType.valueOf(types[i]));
            events.add(event);
        }
        return events;
    }
}
