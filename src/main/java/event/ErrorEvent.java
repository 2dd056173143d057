package event;

/** Posted when the mirroring connection fails to send. */
public class ErrorEvent {
}
