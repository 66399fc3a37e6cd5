/*
 * Stores two strings in the app's default shared preferences: the device ID under
 * "prefKeyDeviceID" and the first-setting version under "prefKeyFirstSettingVer". Getters return
 * "" when nothing is stored. Setters write with commit(), so the value is on disk before they
 * return.
 */
package red.shc;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MainPreferences {
    public static String getPrefDeviceID(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("prefKeyDeviceID", "");
    }

    public static void setPrefDeviceID(Context context, String newValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString("prefKeyDeviceID", newValue).commit();
    }

    public static String getPrefFirsSettingVer(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("prefKeyFirstSettingVer", "");
    }

    public static void setPrefFirsSettingVer(Context context, String newValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString("prefKeyFirstSettingVer", newValue).commit();
    }
}
