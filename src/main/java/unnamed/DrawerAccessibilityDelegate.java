/*
 * Accessibility delegate that runs the default node setup and then clears the node's parent
 * whenever DrawerLayout reports that the host child should not be included for accessibility.
 */
package unnamed;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public final class DrawerAccessibilityDelegate extends AccessibilityDelegateCompat
{
	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info)
	{
		super.onInitializeAccessibilityNodeInfo(host, info);

		if (!DrawerLayout.includeChildForAccessibility(host))
		{
			info.setParent(null);

		}
	}
}
