/*
 * Describes a point of interest built from JSON or from explicit values; LocationClient tracks
 * scenes by getName.
 */
package app.location;

import org.json.JSONObject;

public final class Poi {

	public String id = "";
	public String name = "";
	public int categoryId = 0;
	public String categoryName = "";
	public String type = "";
	public double distance = 0.0f;
	
	public Poi(JSONObject jObj) {
		try {
			// optString gives an empty string for a missing key, and the numeric fields fall back
			// to 0, so parsed fields are never null.
			id = jObj.optString("id");
			name = jObj.optString("name");
			categoryName = jObj.optString("categoryName");
			type = jObj.optString("type");
			categoryId = jObj.optInt("categoryId", 0);
			distance = jObj.optDouble("distance", 0.0f);
		} catch(Throwable e) {}
	}

	/**
	 * distance keeps its default of 0 when built this way.
	 */
	public Poi(String id, String name, int categoryId, String categoryName, String type) {
		this.id = id;
		this.name = name;
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.type = type;
	}
	
	public String getName() {
		return name;
	}
}
