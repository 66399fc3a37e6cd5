/*
 * Carries an error code and description and maps them to and from a JSON object whose key names
 * start as "code" and "desc" and can be changed with setKeyError. toJSON and fromJSONString read
 * the key fields at call time, so a rename affects only the calls made after setKeyError. The
 * constructors that parse JSON run before any rename can happen, so they always use the initial
 * names.
 */
package red.shc.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Error implements JSONAble {
	public String code = null;
	public String desc = null;
	public String keyCode = "code";
	public String keyDesc = "desc";

	public Error() {

	}

	public Error(String code, String desc) {
		super();
		this.setCode(code);
		this.setDesc(desc);
	}

	public Error(String jsonResponse) {
		try {

			JSONObject mainJsonObject = new JSONObject(jsonResponse);
			if (mainJsonObject.has(keyCode)) {
				setCode(mainJsonObject.getString(keyCode));
			}
			if (mainJsonObject.has(keyDesc)) {
				setDesc(mainJsonObject.getString(keyDesc));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public Error(JSONObject jsonErrorObject) {
         if(jsonErrorObject == null) {
        	 return;
         }
        try {
            if (jsonErrorObject.has("code")) {
                setCode(jsonErrorObject.getString(keyCode));
            }
            if (jsonErrorObject.has(keyDesc)) {
                setDesc(jsonErrorObject.getString(keyDesc));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public String getKeyCode() {
		return keyCode;
	}

	public String getKeyDesc() {
		return keyDesc;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}

	public void setKeyDesc(String keyDesc) {
		this.keyDesc = keyDesc;
	}
	public void setKeyError(String keyCode,String keyDesc) {
		setKeyCode(keyCode);
		setKeyDesc(keyDesc);
	}

	@Override
	public JSONObject toJSON() {
		JSONObject result = new JSONObject();
		try {
			// org.json drops a key that is put with a null value, so an unset code or desc is left
			// out of the result.
			result.put(keyCode, getCode());
			result.put(keyDesc, getDesc());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	@Override
	public void fromJSONString(String jsonErrorString) {
		try {
			JSONObject mainJsonObject = new JSONObject(jsonErrorString);
			if (mainJsonObject.has(keyCode)) {
				setCode(mainJsonObject.getString(keyCode));
			}
			if (mainJsonObject.has(keyDesc)) {
				setDesc(mainJsonObject.getString(keyDesc));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
