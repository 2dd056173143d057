package event;

public class EventMessage extends DefaultEvent {
    public EventMessage(int code, String message) {
        super(code, message);
    }
}
