/*
 * Looks up two ActionBar methods by reflection and keeps them in fields for later calls. If either
 * lookup fails, it falls back to finding the up-indicator ImageView beside the home view in the
 * activity. Any field whose lookup fails stays null.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;

public class ActionBarIndicatorHelper
{

	public Method setHomeAsUpIndicatorMethod;
	public Method setHomeActionContentDescriptionMethod;
	 public ImageView homeIcon;
	public ActionBarIndicatorHelper(Activity activity)
	{
		try
		{
			setHomeAsUpIndicatorMethod = ActionBar.class.getDeclaredMethod(
					"setHomeAsUpIndicator", new Class[]
					{ Drawable.class });
			setHomeActionContentDescriptionMethod = ActionBar.class
					.getDeclaredMethod("setHomeActionContentDescription",
							new Class[]
							{ Integer.TYPE });
		} catch (NoSuchMethodException e)
		{
			View home = activity.findViewById(android.R.id.home);
			if (home == null)
			{
				return;
			}
			ViewGroup parent = (ViewGroup) home.getParent();
			int childCount = parent.getChildCount();
			// The fallback handles only a parent holding exactly the home view and one sibling;
			// any other layout leaves homeIcon null.
			if (childCount != 2)
			{
				return;
			}
			View first = parent.getChildAt(0);
			View second = parent.getChildAt(1);
			// Whichever child is not the home view is taken as the up indicator.
			View up = first.getId() == android.R.id.home ? second : first;
			if (!(up instanceof ImageView))
			{
				return;
			}
			homeIcon = ((ImageView) up);
		}
	}

}
