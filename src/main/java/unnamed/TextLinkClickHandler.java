package unnamed;

import android.view.View;
import android.widget.Toast;

import brirolix.widget.textview.TextLinkClickListener;
import brirolix.widget.textview.TextViewActivity;

/** Shows the tapped link of the demo text. */
public class TextLinkClickHandler implements TextLinkClickListener {
    public final TextViewActivity activity;

    public TextLinkClickHandler(TextViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextLinkClick(View textView, String clickedString) {
        Toast.makeText(activity, clickedString, Toast.LENGTH_SHORT).show();
    }
}
