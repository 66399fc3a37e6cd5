/*
 * Contract for models that turn themselves into a JSONObject and fill themselves from JSON text.
 */
package red.shc.model;

import org.json.JSONObject;

public interface JSONAble {
	public JSONObject toJSON();
	public void fromJSONString(String json);
}
