/*
 * Describes one purchasable key option: an id, a price, a currency code, a key count and a title,
 * all kept as strings. It can be built from a JSONObject or JSON text, rebuilt from a Parcel, and
 * written back as JSON, and toString returns that JSON text. The JSON keys map as purchase_key to
 * id, moneys to money, number_keys to numberKey and currency to priceCurrencyCode. title has no
 * JSON key, so it is set only through its setter or a parcel.
 */
package red.shc.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.KeyPurchaseOptionEntityCreator;

public class KeyPurchaseOptionEntity implements Parcelable {

	/**
	 * Creator the platform uses to rebuild instances from a Parcel; getCreator returns this same
	 * object.
	 */
	public static final Parcelable.Creator CREATOR = new KeyPurchaseOptionEntityCreator();

	public String priceCurrencyCode;

	public String numberKey;

	public String id;

	public String money;

	public String title;

	public static Creator getCreator() {
		return CREATOR;
	}

	public String getId() {
		return id;
	}

	public String getMoney() {
		return money;
	}

	public String getNumberKey() {
		return numberKey;
	}

	public String getTitle() {
		return title;
	}

	public String getmPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setNumberKey(String numberKey) {
		this.numberKey = numberKey;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setmPriceCurrencyCode(String mPriceCurrencyCode) {
		this.priceCurrencyCode = mPriceCurrencyCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the Parcel constructor: id, money, currency code, key count, title.
		dest.writeString(id);
		dest.writeString(money);
		dest.writeString(priceCurrencyCode);
		dest.writeString(numberKey);
		dest.writeString(title);
	}

	/**
	 * Reads the five strings back in writeToParcel's order.
	 */
	public KeyPurchaseOptionEntity(Parcel in) {
		id = in.readString();
		money = in.readString();
		priceCurrencyCode = in.readString();
		numberKey = in.readString();
		title = in.readString();
	}
	
	/**
	 * Copies each mapped key only when it is present. A null object leaves every field null. A
	 * JSONException is printed and leaves the fields after it unset.
	 */
	public KeyPurchaseOptionEntity(JSONObject jPurchaseEntity) {
		super();
		try {
			if (jPurchaseEntity != null) {
				if (jPurchaseEntity.has("purchase_key")) {
					setId(jPurchaseEntity.getString("purchase_key"));
				}
				if (jPurchaseEntity.has("moneys")) {
					setMoney(jPurchaseEntity.getString("moneys"));
				}
				if (jPurchaseEntity.has("number_keys")) {
					setNumberKey(jPurchaseEntity.getString("number_keys"));
				}
				if (jPurchaseEntity.has("currency")) {
					setmPriceCurrencyCode(jPurchaseEntity.getString("currency"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the text first. If the text is not a JSON object, the caught exception is printed and
	 * every field stays null; otherwise the key mapping is the same as in the JSONObject
	 * constructor.
	 */
	public KeyPurchaseOptionEntity(String jPurchaseEntity) {
		super();
		try {
			JSONObject jPurchase = new JSONObject(jPurchaseEntity);
			if (jPurchase != null) {
				if (jPurchase.has("purchase_key")) {
					setId(jPurchase.getString("purchase_key"));
				}
				if (jPurchase.has("moneys")) {
					setMoney(jPurchase.getString("moneys"));
				}
				if (jPurchase.has("number_keys")) {
					setNumberKey(jPurchase.getString("number_keys"));
				}
				if (jPurchase.has("currency")) {
					setmPriceCurrencyCode(jPurchase.getString("currency"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public KeyPurchaseOptionEntity() {
		super();
	}

	/**
	 * Uses the same four keys the JSON constructors read, so the output round-trips through them,
	 * except for title.
	 */
	public JSONObject toJSON() {
		JSONObject jPurchase = new JSONObject();
		try {
			jPurchase.put("purchase_key", getId());
			jPurchase.put("moneys", getMoney());
			jPurchase.put("number_keys", getNumberKey());
			jPurchase.put("currency", getmPriceCurrencyCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jPurchase;
	}
	
	/**
	 * Returns the toJSON text, so logging or string concatenation shows the option as JSON.
	 */
	@Override
	public String toString() {
		return toJSON().toString();
	}
}
