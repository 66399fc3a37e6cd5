/*
 * Keeps a push registration ID for this app and asks the server to subscribe a token for this
 * device. The ID is read from private preferences under "regId" and counts only when it was saved
 * with the current versionCode. When the saved ID is missing or stale, a TokenRegisterTask is
 * started with this registrar. appContext and registrationId are static, so every instance and
 * constructor shares and overwrites them, and a constructor must set appContext before the static
 * lookup runs.
 */
package red.shc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import unnamed.ReceiveHandler;
import unnamed.SubscribeResponseHandler;
import unnamed.TokenRegisterTask;

public class GCMRegistrar {
    public static Context  appContext;
    public static String registrationId;
    public String deviceId = "";

    public GCMRegistrar(Context appCtx){
        appContext = appCtx;
    }

    public GCMRegistrar(AppMain appMain){
        appContext = appMain;
    }

    public GCMRegistrar(Context appCtx, String deviceId){
        appContext = appCtx;
        this.deviceId = deviceId;
    }

    public static String getRegistrationIdCfg(){
        final SharedPreferences prefs = appContext.getSharedPreferences(appContext.getString(R.string.app_cfg), Context.MODE_PRIVATE);
        String mRegistrationId       = prefs.getString("regId", "");
        if (StringUtils.isEmptyOrNull(mRegistrationId)) { // If there is no registration ID, the app isn't registered.
            return "";
        }
        // A registration ID saved under another app version is not used.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        // A missing saved version reads as Integer.MIN_VALUE, so it fails the comparison below and
        // the ID is treated as absent.
        int appVersion = getAppVersion(appContext);
        if (registeredVersion != appVersion) {
            return "";
        }
        return mRegistrationId;
    }

    public String getRegistrationGCMId() {
        registrationId = getRegistrationIdCfg();
        if(StringUtils.isEmptyOrNull(registrationId)) {
            // registrationId is returned as it stands once the task has been started; if nothing
            // has set it by then, the empty string from the lookup comes back.
            getRegistrationId();
        }

        return registrationId;
    }

    public String getRegistrationId(Context _context) {
        // Replaces the shared static context for every instance, not just this one.
        appContext = _context;
        registrationId = getRegistrationIdCfg();
        if (StringUtils.isEmptyOrNull(registrationId)) {
            getRegistrationId();
        }
        return registrationId;
    }

    public void getRegistrationId() {
        final TokenRegisterTask regTask = new TokenRegisterTask(GCMRegistrar.this);
        regTask.execute();
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure for the app's own package becomes an unchecked exception, so
            // getRegistrationIdCfg has no fallback value.
            throw new RuntimeException(e);
        }
    }

    public Handler mHandler = new ReceiveHandler(this);
    public void sendRequestTokenSubscribeNotif(String token) {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20000);
            RequestParams params = new RequestParams();
            // deviceId is filled from MainPreferences only while it is empty and a context exists,
            // so a value passed to the constructor is kept.
            if ("".equals(deviceId) && null != appContext) {
                deviceId = "" + MainPreferences.getPrefDeviceID(appContext);
            }
            params.put("uiid",     StringUtils.nullToEmpty("" + deviceId));
            params.put("app_token", StringUtils.nullToEmpty(token));
            // The server receives three fields: the device ID as "uiid", the token as "app_token",
            // and the fixed flag "fcm" set to "1".
            params.put("fcm", "1");
            // URL of the token subscription endpoint, taken from string resources
            client.post(appContext, appContext.getString(2131493464),
                    params, new SubscribeResponseHandler(GCMRegistrar.this));
        } catch(Exception e) {
        }
    }
}
