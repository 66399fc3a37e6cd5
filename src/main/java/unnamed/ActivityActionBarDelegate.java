/*
 * Supplies an ActionBarDrawerToggle with the framework ActionBar of an Activity: its themed
 * context, the theme's up indicator, whether home-as-up is on, and setters for the indicator and
 * its content description. Each method calls activity.getActionBar() again and treats a null bar
 * as having no action bar. On API 18 and later the platform ActionBar methods are used. Below
 * that, an ActionBarIndicatorHelper does the work, and it is kept in legacyIndicator so that later
 * description calls reuse it.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.ActionBarDrawerToggle;

public class ActivityActionBarDelegate
		implements ActionBarDrawerToggle.Delegate {
	/**
	 * Helper from the last pre-18 indicator or description call; null until one of those runs, and
	 * read only by setActionBarDescription.
	 */
	public ActionBarIndicatorHelper legacyIndicator;
	public final Activity activity;

	public ActivityActionBarDelegate(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Context getActionBarThemedContext() {
		// With no action bar, the activity itself serves as the themed context.
		final ActionBar activityActionBar = activity.getActionBar();
		if (activityActionBar != null) {
			return activityActionBar.getThemedContext();
		}
		return activity;
	}

	@Override
	public Drawable getThemeUpIndicator() {
		// API 18+ reads homeAsUpIndicator through the action bar style in the bar's themed
		// context; older versions read the first entry of ThemeAttrs.homeIndicatorAttrs from the
		// activity theme.
		if (Build.VERSION.SDK_INT >= 18) {
			final ActionBar actionBar = activity.getActionBar();
			final Context context = actionBar != null ? actionBar.getThemedContext() : activity;
			final TypedArray a = context.obtainStyledAttributes(null,
					new int[]{android.R.attr.homeAsUpIndicator},
					android.R.attr.actionBarStyle, 0);
			final Drawable result = a.getDrawable(0);
			// The TypedArray must be recycled after reading; the drawable has already been pulled
			// out, so the result is unaffected.
			a.recycle();
			return result;
		} else {
			final TypedArray a = activity.obtainStyledAttributes(ThemeAttrs.homeIndicatorAttrs);
			final Drawable result = a.getDrawable(0);
			a.recycle();
			return result;
		}
	}

	@Override
	public boolean isNavigationVisible() {
		final ActionBar actionBar = activity.getActionBar();
		// True only when a bar exists and DISPLAY_HOME_AS_UP is set in its option bits; e.g.
		// options holding only DISPLAY_SHOW_TITLE give false.
		if (actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
			return true;
		}
		return false;
	}

	@Override
	public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
		// Without an action bar the call does nothing.
		final ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			if (Build.VERSION.SDK_INT >= 18) {
				actionBar.setHomeAsUpIndicator(upDrawable);
				actionBar.setHomeActionContentDescription(contentDescRes);
			} else {
				// Home display is turned on before the helper is built and turned off again after
				// the indicator is applied, so the helper is constructed while home is shown.
				actionBar.setDisplayShowHomeEnabled(true);

				// older platforms: set the indicator through reflection or directly on the home view
				ActionBarIndicatorHelper helper = new ActionBarIndicatorHelper(activity);
				// The reflected setter pair is preferred when found; otherwise the drawable goes
				// straight onto the helper's homeIcon view, and no content description is set.
				// Exceptions from the reflective calls are caught and dropped.
				if (helper.setHomeAsUpIndicatorMethod != null) {
					try {
						final ActionBar bar = activity.getActionBar();
						helper.setHomeAsUpIndicatorMethod.invoke(bar, upDrawable);
						helper.setHomeActionContentDescriptionMethod.invoke(bar, contentDescRes);
					} catch (Exception e) {
					}
				} else if (helper.homeIcon != null) {
					helper.homeIcon.setImageDrawable(upDrawable);
				}
				legacyIndicator = helper;

				actionBar.setDisplayShowHomeEnabled(false);
			}
		}
	}

	@Override
	public void setActionBarDescription(int contentDescriptionRes) {
		if (Build.VERSION.SDK_INT >= 18) {
			final ActionBar actionBar = activity.getActionBar();
			if (actionBar != null) {
				actionBar.setHomeActionContentDescription(contentDescriptionRes);
			}
		} else {
			// The cached helper is reused if present; it acts only when the reflected setter was
			// found.
			ActionBarIndicatorHelper helper = legacyIndicator != null ? legacyIndicator : new ActionBarIndicatorHelper(activity);
			if (helper.setHomeAsUpIndicatorMethod != null) {
				try {
					final ActionBar bar = activity.getActionBar();
					helper.setHomeActionContentDescriptionMethod.invoke(bar, contentDescriptionRes);
					if (Build.VERSION.SDK_INT <= 19) {
						// re-setting the subtitle forces the action bar to refresh
						bar.setSubtitle(bar.getSubtitle());
					}
				} catch (Exception e) {
				}
			}

			// The helper is cached even when no reflected setter exists, so later calls skip
			// building another.
			legacyIndicator = helper;
		}
	}
}
