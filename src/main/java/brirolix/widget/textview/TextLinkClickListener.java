/*
 * Callback that receives the view and the text of a tapped link.
 */
package brirolix.widget.textview;

import android.view.View;

public interface TextLinkClickListener {

    public void onTextLinkClick(View textView, String clickedString);
}
