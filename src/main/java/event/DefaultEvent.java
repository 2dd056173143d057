package event;

/**
 * Bus event with a numeric code and a text message. BaseActivity and BaseFragment subscribe to it,
 * so every subclass posted on the bus (BluetoothEvent) reaches them too.
 */
public class DefaultEvent {
    private final int code;
    private final String message;

    public DefaultEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
