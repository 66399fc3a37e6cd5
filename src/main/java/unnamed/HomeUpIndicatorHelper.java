/*
 * Prepares a way to change the action bar's up indicator. It first looks up two ActionBar methods
 * by reflection. If either lookup fails, it searches the activity's views for an ImageView beside
 * the home view, and a route that fails leaves its fields null.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;

/**
 * Looks up the ActionBar home-as-up methods by reflection; when they are
 * missing, finds the ImageView next to the home view instead.
 */

public class HomeUpIndicatorHelper {
    public ImageView homeIcon;
    public Method setHomeAsUpIndicatorMethod;
    public Method setHomeActionContentDescriptionMethod;

    public HomeUpIndicatorHelper(Activity activity) {
        try {
            setHomeAsUpIndicatorMethod = ActionBar.class.getDeclaredMethod("setHomeAsUpIndicator", Drawable.class);

            // If only this lookup fails, the first method stays set and the view search still
            // runs.
            setHomeActionContentDescriptionMethod = ActionBar.class.getDeclaredMethod("setHomeActionContentDescription", int.class);
        } catch (NoSuchMethodException e) {
            View home = activity.findViewById(android.R.id.home);
            if (home == null) {
                return;
            }

            // The cast assumes the home view's parent is a ViewGroup.
            ViewGroup parent = (ViewGroup) home.getParent();
            int childCount = parent.getChildCount();
            // The search only works when the home view shares its parent with exactly one other
            // child. Any other count leaves homeIcon null.
            if (childCount != 2) {
                return;
            }

            View first = parent.getChildAt(0);
            View second = parent.getChildAt(1);
            // Picks whichever of the two children is not the home view.
            View up = first.getId() == android.R.id.home ? second : first;

            if (up instanceof ImageView) {
                homeIcon = (ImageView) up;
            }
        }
    }


}
