package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * View helpers.
 */
public class ViewUtils {

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
