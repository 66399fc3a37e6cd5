package red.shc.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for parsers that turn JSON input into a model object.
 */
public abstract class JsonParser {
	/**
	 * Parse with JSONObject
	 * 
	 * @param jsonObject
	 * @return Object
	 */
	public abstract Object parse(JSONObject jsonObject);
	/**
	 * Parse with JSONArray
	 * 
	 * @param jsonArray
	 * @return Object
	 * @throws JSONException
	 */
	public abstract Object parse(JSONArray jsonArray) throws JSONException;
	/**
	 * Parse with json string
	 * 
	 * @param jsonString
	 * @return Object
	 * @throws JSONException
	 */
	public abstract Object parse(String jsonString) throws JSONException;
}
