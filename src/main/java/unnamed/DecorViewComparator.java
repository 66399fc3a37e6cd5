/*
 * Orders ViewPager children so non-decor views sort before decor views, and sorts within each
 * group by ascending c from the layout params. Both views must carry ViewPager$LayoutParams, or
 * the casts throw.
 */
package unnamed;

import android.support.v4.view.ViewPager$LayoutParams;
import android.view.View;

import java.util.Comparator;

public class DecorViewComparator implements Comparator
{

	@Override
	public int compare(Object a, Object b) {
		View lhs = (View)a;
		View rhs = (View)b;
		ViewPager$LayoutParams lp = (ViewPager$LayoutParams) lhs.getLayoutParams();
        ViewPager$LayoutParams lp2 = (ViewPager$LayoutParams) rhs.getLayoutParams();
        if (lp.isDecor != lp2.isDecor) {
            return lp.isDecor ? 1 : -1;
        }
	    return lp.c - lp2.c;
	}

}
