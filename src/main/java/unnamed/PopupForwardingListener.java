/*
 * Forwards drag gestures that start on the source view to a fixed ListPopupWindow; getPopup
 * returns that window as the menu ForwardingListener drives.
 */
package unnamed;

import android.support.v7.view.menu.ShowableListMenu;
import android.support.v7.widget.ForwardingListener;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;

public class PopupForwardingListener extends ForwardingListener 
{
	
	public final ListPopupWindow popupWindow;
	
	public PopupForwardingListener(ListPopupWindow popWindow, View srcView) {
		super(srcView);
		this.popupWindow = popWindow;
	}

	@Override
	public ShowableListMenu getPopup() {
		return this.popupWindow;
	}

}
