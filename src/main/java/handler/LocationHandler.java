package handler;

/** The handler a LocationCallback receives with each location; referenced by name only. */
public class LocationHandler {
}
