package event;

/**
 * Result of a Bluetooth step or a reply from the car: the code names the step, the message holds
 * the reply text.
 */
public class BluetoothEvent extends DefaultEvent {
    public BluetoothEvent(int code, String message) {
        super(code, message);
    }
}
