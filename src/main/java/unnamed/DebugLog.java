package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * Small string and text helpers shared by the app (string builders for log and message texts, and
 * setting a text colour from a colour resource).
 */
public class DebugLog {

    public static StringBuilder i(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder prefixed(String s) {
        return new StringBuilder(s);
    }

    public static String concat(String s, Object o) {
        return new StringBuilder(s).append(o).toString();
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }
}
