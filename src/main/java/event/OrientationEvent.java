package event;

/** Posted by the sensor service; a ScreenChangeEvent, so the mirroring SDK receives it. */
public class OrientationEvent extends ScreenChangeEvent {
    public OrientationEvent(int orientationState) {
        super(orientationState);
    }
}
