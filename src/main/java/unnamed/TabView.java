/*
 * A tab item for an action-bar tab strip. It shows either the tab's custom view, or an icon and a
 * text label that it creates lazily and then reuses. The tab's background comes from the themed
 * tab style, and width is capped by the container's maximum tab width. bindTab must run again
 * after the tab's view, icon, text or content description changes. Accessibility events and node
 * info report the view as an ActionBar.Tab.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ScrollingTabContainerView;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.TooltipCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabView extends LinearLayout {
    public View customView;
    public ImageView iconView;
    public ActionBar.Tab tab;
    public TextView textView;
    public final ScrollingTabContainerView tabContainer;

    /**
     * A single attribute, read at index 0 under the actionBarTabStyle default style.
     */
    public final int[] attrs = new int[]{16842964};

    public TabView(ScrollingTabContainerView tabContainer, Context context, ActionBar.Tab tab, boolean z) {
        super(context, null, R.attr.actionBarTabStyle);
        this.tabContainer = tabContainer;
        this.tab = tab;
        // The background is set only when the theme supplies a value. The typed array is recycled
        // right after, as TintTypedArray requires.
        TintTypedArray array = TintTypedArray.obtainStyledAttributes(context, null, attrs, R.attr.actionBarTabStyle, 0);
        if (array.hasValue(0)) {
            setBackgroundDrawable(array.getDrawable(0));
        }
        array.recycle();
        // When the flag is true, content is aligned to the start edge and centred vertically.
        // Otherwise the layout's default gravity is kept.
        if (z) {
            setGravity(8388627);
        }
        bindTab();
    }

    /**
     * A custom view takes priority: when one is present, the icon and text are hidden and nothing
     * else is bound.
     */
    public void bindTab() {
        ActionBar.Tab tab = this.tab;
        View customView = tab.getCustomView();
        if (customView != null) {
            ViewParent parent = customView.getParent();
            if (parent != this) {
                // A view can have only one parent, so it is detached from any other container
                // before being added. Otherwise addView would throw.
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
                addView(customView);
            }
            this.customView = customView;
            TextView textView2 = this.textView;
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
            ImageView imageView = this.iconView;
            if (imageView != null) {
                imageView.setVisibility(8);
                // The drawable is cleared as well as hidden, so a hidden icon does not keep the
                // old image.
                this.iconView.setImageDrawable(null);
                return;
            }
            return;
        }
        // Switching from a custom view back to icon and text removes the old custom view first.
        View view = this.customView;
        if (view != null) {
            removeView(view);
            this.customView = null;
        }
        Drawable icon = tab.getIcon();
        CharSequence text = tab.getText();
        if (icon != null) {
            if (this.iconView == null) {
                AppCompatImageView appCompatImageView = new AppCompatImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.gravity = 16;
                appCompatImageView.setLayoutParams(layoutParams);
                // The icon is inserted at index 0, so it always comes before the text view, which
                // is appended later.
                addView(appCompatImageView, 0);
                this.iconView = appCompatImageView;
            }
            this.iconView.setImageDrawable(icon);
            this.iconView.setVisibility(0);
        } else {
            ImageView imageView2 = this.iconView;
            if (imageView2 != null) {
                imageView2.setVisibility(8);
                this.iconView.setImageDrawable(null);
            }
        }
        // Text that is null or empty counts as no text. In that case the existing label is hidden
        // and cleared rather than removed.
        boolean z = !TextUtils.isEmpty(text);
        if (z) {
            if (this.textView == null) {
                AppCompatTextView appCompatTextView = new AppCompatTextView(getContext(), null, R.attr.actionBarTabTextStyle);
                appCompatTextView.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                layoutParams2.gravity = 16;
                appCompatTextView.setLayoutParams(layoutParams2);
                addView(appCompatTextView);
                this.textView = appCompatTextView;
            }
            this.textView.setText(text);
            this.textView.setVisibility(0);
        } else {
            TextView textView3 = this.textView;
            if (textView3 != null) {
                textView3.setVisibility(8);
                this.textView.setText(null);
            }
        }
        ImageView imageView3 = this.iconView;
        if (imageView3 != null) {
            // The content description goes on the icon only. With no icon view it is not applied
            // here.
            imageView3.setContentDescription(tab.getContentDescription());
        }
        // The tooltip shows the content description only when no text label is visible. An
        // icon-only tab gets a tooltip; a tab with text gets none.
        TooltipCompat.setTooltipText(this, !z ? tab.getContentDescription() : null);
    }

    public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        accessibilityEvent.setClassName(ActionBar.Tab.class.getName());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        accessibilityNodeInfo.setClassName(ActionBar.Tab.class.getName());
    }

    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The cap is applied only when mMaxTabWidth is positive. For example, a measured width of
        // 300 with a maximum of 200 is measured again at exactly 200. The height spec is passed
        // through unchanged.
        if (this.tabContainer.mMaxTabWidth > 0 && getMeasuredWidth() > this.tabContainer.mMaxTabWidth) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(this.tabContainer.mMaxTabWidth, 1073741824), i2);
        }
    }

    public void setSelected(boolean z) {
        // Event type 4, view selected, is sent only when the state changes to selected.
        // Deselecting, or selecting again, sends nothing.
        boolean z2 = isSelected() != z;
        super.setSelected(z);
        if (z2 && z) {
            sendAccessibilityEvent(4);
        }
    }
}
