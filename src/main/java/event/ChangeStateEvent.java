package event;

/** An article's collect (5001/5002) or like (5003/5004) state changed. */
public class ChangeStateEvent {
    private final int type;
    private final String state;
    private final String id;

    public ChangeStateEvent(int type, String state, String id) {
        this.type = type;
        this.state = state;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getId() {
        return id;
    }
}
