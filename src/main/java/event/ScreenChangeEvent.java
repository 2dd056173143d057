package event;

/** The screen turned: rotation 1 is portrait, 2 is landscape. */
public class ScreenChangeEvent {
    public final int rotation;

    public ScreenChangeEvent(int rotation) {
        this.rotation = rotation;
    }
}
