/*
 * Runnable that reports a failed response to the holder's handler and picks the onFailure overload
 * from the runtime type of the response object. A JSONObject or JSONArray is passed with the
 * holder's status, headers and throwable. A String goes to the overload that takes the string
 * before the throwable.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseDispatchTask implements Runnable {
    public final ResponseHolder responseHolder;
    public final Object response;

    public ResponseDispatchTask(ResponseHolder responseHolder, Object obj) {
        this.responseHolder = responseHolder;
        this.response = obj;
    }

    @Override
    public void run() {
        Object obj = this.response;
        if (obj instanceof JSONObject) {
            this.responseHolder.handler.onFailure(this.responseHolder.statusCode, this.responseHolder.headers, this.responseHolder.throwable, (JSONObject) obj);
        } else if (obj instanceof JSONArray) {
            this.responseHolder.handler.onFailure(this.responseHolder.statusCode, this.responseHolder.headers, this.responseHolder.throwable, (JSONArray) obj);
        } else if (obj instanceof String) {
            this.responseHolder.handler.onFailure(this.responseHolder.statusCode, this.responseHolder.headers, (String) obj, this.responseHolder.throwable);
        } else {
            // Any other type is reported as a JSONException whose message ends with the object's
            // class name, such as java.lang.Integer, together with a null JSONObject.
            this.responseHolder.handler.onFailure(this.responseHolder.statusCode, this.responseHolder.headers, new JSONException(DebugLog.newBuilder("Unexpected response type ").append(this.response.getClass().getName()).toString()), (JSONObject) null);
        }
    }
}
