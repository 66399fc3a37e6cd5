// Stand-in for Vitamio's Log (Vitamio is not served): writes to Android's log.
package io.vov.vitamio.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
