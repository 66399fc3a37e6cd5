package unnamed;

/**
 * Theme attributes read by ActivityActionBarDelegate below SDK 18.
 */
public class ThemeAttrs {
	public static final int[] homeIndicatorAttrs = new int[]{android.R.attr.homeAsUpIndicator};
}
