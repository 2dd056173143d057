package event;

/** Posted when the user is logged out; screens close on it. */
public class LogoutEvent {
}
