package event;

public class CodeEvent {
    private final int code;
    private final String message;

    public CodeEvent(int code, String message) {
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
