package event;

public class MessageEvent extends DefaultEvent {
    public MessageEvent(int code, String message) {
        super(code, message);
    }
}
