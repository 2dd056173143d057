/*
 * Pairs an id with a name, set either directly or from a JSON object, and prints both.
 */
package app.location;

import org.json.JSONException;
import org.json.JSONObject;

public final class NamedItem {
	public String id;
	public String name;
	
	public NamedItem(JSONObject jObj) {
		try {
			// getString throws on a missing key: a missing id leaves both fields null, and a
			// missing name leaves only name null.
			id = jObj.getString("id");
			name = jObj.getString("name");
		} catch(JSONException e) {}
	}

	public NamedItem(String id, String name) {
		this.id = id;
		this.name = name;
	}
	
	@Override
	public String toString() {
		return "id=" + id + "; name=" + name;
	}

}
