package push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pass-through push message: a JSON object whose "content" member carries the message itself.
 */
public class PushPayload {
    public final JSONObject json;

    public PushPayload(String data) throws JSONException {
        json = new JSONObject(data);
    }

    /** The message as JSON text (an object member is written out, a string member returned). */
    public String getContent() throws JSONException {
        Object content = json.get("content");
        return content instanceof String ? (String) content : content.toString();
    }
}
