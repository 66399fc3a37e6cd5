/*
 * Holds one account's fields as strings and fills them from a server JSON reply, either in the
 * String constructor or later through fromJSONString, which run the same parsing steps. The
 * user_info block is read only when the top-level status is "1". Most setters pass values through
 * StringUtils.nullToEmpty, and several getters substitute "" or "0" for empty or null values, so
 * callers see defaults for keys the reply left out.
 */
package red.shc.model;

import brirolix.grasys.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountEntity implements JSONAble {

    /**
     * Fields are public, so writes made directly rather than through the setters skip the
     * nullToEmpty step; the guarded getters still apply their defaults on read.
     */
    public String accountId;
    public String deviceId;
    public String numberKey;
    public String numberPoint;
    public String chatName;
    public String password;
    public String status;
    public String email;
    public String exchangeNotifSetting;
    public String convertNotifSetting;

    public AccountEntity() {
    }

    /**
     * Parses the reply with the same steps as fromJSONString, so a change to a key or a default
     * has to be made in both places.
     */
    public AccountEntity(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            // A missing status key leaves status null, and "1".equalsIgnoreCase(null) is false, so
            // nothing below is read.
            if (jsonObject.has("status")) {
                setStatus(jsonObject.getString("status"));
            }
            // Example: {"status":"1","user_info":{"acc_id":"7"}} sets accountId to "7" and both
            // notify settings to "1"; numberKey stays null, so getNumberKey returns "0".
            if ("1".equalsIgnoreCase(getStatus())) {
                if (jsonObject.has("user_info")) {
                    // getJSONObject throws if user_info is not an object, which sends control to
                    // the catch below with every later key unread.
                    JSONObject account = jsonObject.getJSONObject("user_info");
                    if (account.has("acc_id")) {
                        setAccountId(account.getString("acc_id"));
                    }
                    if (account.has("deviceid")) {
                        setDeviceId(account.getString("deviceid"));
                    }
                    if (account.has("password")) {
                        setPassword(account.getString("password"));
                    }
                    if (account.has("number_key")) {
                        setNumberKey(account.getString("number_key"));
                    }
                    if (account.has("number_point")) {
                        setNumberPoint(account.getString("number_point"));
                    }
                    if (account.has("chat_name")) {
                        setChatName(account.getString("chat_name"));
                    }
                    if (account.has("email")) {
                        setEmail(account.getString("email"));
                    }
                    // Absent notify keys default to "1" instead of being left unset, unlike every
                    // other field.
                    if (account.has("notify_setting")) {
                        setExchangeNotifSetting(account.getString("notify_setting"));
                    } else {
                        setExchangeNotifSetting("1");
                    }
                    if (account.has("notify_when_convert_complete")) {
                        setConvertNotifSetting(account.getString("notify_when_convert_complete"));
                    } else {
                        setConvertNotifSetting("1");
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException is only printed; fields set before the failure keep their values and
            // the object is still returned to the caller.
            e.printStackTrace();
        }
    }

    /**
     * @return the accountId
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * @return the chatName
     */
    public String getChatName() {
        // Returns "" for both null and empty, so display code needs no null check.
        return StringUtils.isEmptyOrNull(chatName) ? "" : chatName;
    }

    public String getConvertNotifSetting() {
        return convertNotifSetting;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @return the exchangeNotifSetting
     */
    public String getExchangeNotifSetting() {
        return exchangeNotifSetting;
    }

    /**
     * @return the numberKey
     */
    public String getNumberKey() {
        // Empty or null counts read as "0", so they can be parsed or shown as a number; a
        // non-numeric stored value passes through unchanged.
        return StringUtils.isEmptyOrNull(numberKey) ? "0" : numberKey;
    }

    /**
     * @return the numberPoint
     */
    public String getNumberPoint() {
        return StringUtils.isEmptyOrNull(numberPoint) ? "0" : numberPoint;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return StringUtils.isEmptyOrNull(password) ? "" : password;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        // Returns the raw value, which is null until a status has been set.
        return status;
    }

    /**
     * @param accountId the accountId to set
     */
    public void setAccountId(String accountId) {
        this.accountId = StringUtils.nullToEmpty(accountId);
    }

    /**
     * @param chatName the chatName to set
     */
    public void setChatName(String chatName) {
        this.chatName = StringUtils.nullToEmpty(chatName);
    }

    public void setConvertNotifSetting(String convertNotifSetting) {
        this.convertNotifSetting = convertNotifSetting;
    }

    /**
     * @param deviceId the deviceId to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = StringUtils.nullToEmpty(deviceId);
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        // Stores the value as given, like setConvertNotifSetting, with no nullToEmpty step, so
        // getEmail can return null.
        this.email = email;
    }

    /**
     * @param exchangeNotifSetting the exchangeNotifSetting to set
     */
    public void setExchangeNotifSetting(String exchangeNotifSetting) {
        this.exchangeNotifSetting = StringUtils.nullToEmpty(exchangeNotifSetting);
    }

    /**
     * @param numberKey the numberKey to set
     */
    public void setNumberKey(String numberKey) {
        this.numberKey = StringUtils.nullToEmpty(numberKey);
    }

    /**
     * @param numberPoint the numberPoint to set
     */
    public void setNumberPoint(String numberPoint) {
        this.numberPoint = StringUtils.nullToEmpty(numberPoint);
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = StringUtils.nullToEmpty(password);
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = StringUtils.nullToEmpty(status);
    }

    /**
     * Reparses into this existing instance: fields whose keys are absent keep their earlier
     * values, while the two notify settings are reset to "1" when their keys are absent.
     */
    @Override
    public void fromJSONString(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            if (jsonObject.has("status")) {
                setStatus(jsonObject.getString("status"));
            }
            if ("1".equalsIgnoreCase(getStatus())) {
                if (jsonObject.has("user_info")) {
                    JSONObject account = jsonObject.getJSONObject("user_info");
                    if (account.has("acc_id")) {
                        setAccountId(account.getString("acc_id"));
                    }
                    if (account.has("deviceid")) {
                        setDeviceId(account.getString("deviceid"));
                    }
                    if (account.has("password")) {
                        setPassword(account.getString("password"));
                    }
                    if (account.has("number_key")) {
                        setNumberKey(account.getString("number_key"));
                    }
                    if (account.has("number_point")) {
                        setNumberPoint(account.getString("number_point"));
                    }
                    if (account.has("chat_name")) {
                        setChatName(account.getString("chat_name"));
                    }
                    if (account.has("email")) {
                        setEmail(account.getString("email"));
                    }
                    if (account.has("notify_setting")) {
                        setExchangeNotifSetting(account.getString("notify_setting"));
                    } else {
                        setExchangeNotifSetting("1");
                    }
                    if (account.has("notify_when_convert_complete")) {
                        setConvertNotifSetting(account.getString("notify_when_convert_complete"));
                    } else {
                        setConvertNotifSetting("1");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }

}
