/*
 * Describes one exchange option read from JSON: a name, an icon, a raw JSONArray list, a method, a
 * currency label, two xrp fields and a remember value. Both parsing constructors read the same
 * keys and then fill in a default currency label. toJSON writes those keys back, with
 * exchangeMethod under "method" and currencyCode under "currency". Unlike the neighbouring
 * entities, it is not Parcelable.
 */
package red.shc.model;

import brirolix.grasys.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionExchangePointEntity {
	public String name;
	public String icon;
	public String exchangeMethod;
	public String currencyCode;
	/**
	 * Starts as an empty array, so getList is non-null for entities built without a "list" key.
	 */
	public JSONArray list = new JSONArray();
	public String xrpAdd;
	public String xrpTag;
	public String remember;

	/**
	 * Fills nothing, so currencyCode stays null, because the default label is applied only in the
	 * parsing constructors.
	 */
	public OptionExchangePointEntity() {
	}

	/**
	 * When no usable currency came in, the label becomes 個 if method equals "point" ignoring case,
	 * and 円 otherwise; a null method also gives 円. A JSONException stops reading at the failing
	 * key and also skips this default, so currencyCode can remain null.
	 */
	public OptionExchangePointEntity(JSONObject obj) {
		if (obj != null) {
			try {
				if (obj.has("name")) setName(obj.getString("name"));
				if (obj.has("icon")) setIcon(obj.getString("icon"));
				if (obj.has("list")) setList(obj.getJSONArray("list"));
				if (obj.has("method")) setExchangeMethod(obj.getString("method"));
				if (obj.has("currency")) setCurrencyCode(obj.getString("currency"));
				if (obj.has("xrp_add")) setXrp_add(obj.getString("xrp_add"));
				if (obj.has("xrp_tag")) setXrp_tag(obj.getString("xrp_tag"));
				if (obj.has("remember")) setRemember(obj.getString("remember"));
				if (StringUtils.isEmptyOrNull(getCurrencyCode())) {
					setCurrencyCode("point".equalsIgnoreCase(getExchangeMethod()) ? "個" : "円");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs the same steps as the JSONObject constructor. Unparseable text is caught and printed,
	 * leaving list empty and the other fields null.
	 */
	public OptionExchangePointEntity(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("name")) setName(obj.getString("name"));
			if (obj.has("icon")) setIcon(obj.getString("icon"));
			if (obj.has("list")) setList(obj.getJSONArray("list"));
			if (obj.has("method")) setExchangeMethod(obj.getString("method"));
			if (obj.has("currency")) setCurrencyCode(obj.getString("currency"));
			if (obj.has("xrp_add")) setXrp_add(obj.getString("xrp_add"));
			if (obj.has("xrp_tag")) setXrp_tag(obj.getString("xrp_tag"));
			if (obj.has("remember")) setRemember(obj.getString("remember"));
			if (StringUtils.isEmptyOrNull(getCurrencyCode())) {
				setCurrencyCode("point".equalsIgnoreCase(getExchangeMethod()) ? "個" : "円");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getExchangeMethod() {
		return exchangeMethod;
	}

	public String getIcon() {
		return icon;
	}

	public JSONArray getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public String getRemember() {
		return remember;
	}

	public String getXrp_add() {
		return xrpAdd;
	}

	public String getXrp_tag() {
		return xrpTag;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setExchangeMethod(String exchangeMethod) {
		this.exchangeMethod = exchangeMethod;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setList(JSONArray list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemember(String remember) {
		this.remember = remember;
	}

	public void setXrp_add(String xrpAdd) {
		this.xrpAdd = xrpAdd;
	}

	public void setXrp_tag(String xrp_tag) {
		this.xrpTag = xrp_tag;
	}

	/**
	 * The "currency" key carries the label after any default was applied. A null field is dropped
	 * from the output by put.
	 */
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", getName());
			obj.put("icon", getIcon());
			obj.put("list", getList());
			obj.put("currency", getCurrencyCode());
			obj.put("method", getExchangeMethod());
			obj.put("xrp_add", getXrp_add());
			obj.put("xrp_tag", getXrp_tag());
			obj.put("remember", getRemember());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

}
