package response;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * One backend reply: {"code": "0", "msg": "...", "data": ...}, the keys of BaseModel. Code "0" is
 * success; "data" is the payload, an object, a list or a plain value.
 */
public class ResponseModel {
    public String code;
    public String message;
    private final Object payload;

    public ResponseModel(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        code = json.optString("code", null);
        message = json.optString("msg", null);
        payload = json.isNull("data") ? null : json.get("data");
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }

    /** The payload as JSON text, or the plain value as text; null when there is none. */
    public String getPayload() {
        return payload == null ? null : payload.toString();
    }

    public Object parsePayload(Type type) {
        return parse(payload, type);
    }

    public Object parsePayloadByKey(String key, Type type) throws JSONException {
        return parse(((JSONObject) payload).opt(key), type);
    }

    public String getPayloadByKey(String key) throws JSONException {
        Object value = ((JSONObject) payload).opt(key);
        return value == null || JSONObject.NULL.equals(value) ? null : value.toString();
    }

    private static Object parse(Object value, Type type) {
        if (value == null || JSONObject.NULL.equals(value)) {
            return null;
        }
        return type == String.class ? value.toString() : new Gson().fromJson(value.toString(), type);
    }
}
