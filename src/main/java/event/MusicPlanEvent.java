package event;

/**
 * A sound chosen for a music plan slot (2001/2002: id, type, name) or a service station chosen
 * (3001: name, id).
 */
public class MusicPlanEvent {
    private final int code;
    private String id;
    private String type;
    private String name;

    public MusicPlanEvent(int code, String id, String type, String name) {
        this.code = code;
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public MusicPlanEvent(int code, String name, String id) {
        this.code = code;
        this.name = name;
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
