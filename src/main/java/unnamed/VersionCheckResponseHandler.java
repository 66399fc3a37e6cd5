package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.AppMain;

/**
 * Version check answer {status, version, apk_url}: a version newer than the running one shows
 * the new-version dialog.
 */
public class VersionCheckResponseHandler extends TextHttpResponseHandler {
    public final AppMain app;

    public VersionCheckResponseHandler(AppMain app) {
        this.app = app;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            String version = json.optString("version");
            if ("1".equals(json.optString("status")) && AppMain.isNewerVersion(version, app.getAppVersionName())
                    && !app.isFinishing()) {
                app.showNewVersionDialog(version, json.getString("apk_url"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
