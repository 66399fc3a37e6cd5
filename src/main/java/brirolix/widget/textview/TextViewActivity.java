/*
 * Builds a LinkEnabledTextView in code, attaches a TextLinkClickHandler for link taps, passes a
 * mixed-language sample text to gatherLinksForText, sets white body text with a separate link
 * colour and makes the view the activity's whole content.
 */
package brirolix.widget.textview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

import unnamed.TextLinkClickHandler;

public class TextViewActivity extends Activity {
    public LinkEnabledTextView linkTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkTextView = new LinkEnabledTextView(this, null);
        linkTextView.setOnTextLinkClickListener(new TextLinkClickHandler(this));
        linkTextView.gatherLinksForText(
                "Bạn có thể vào http://www.google.com tìm kiếm từ khóa: Linkify"
                        + " in Android example. Thế link như thế này thì sao 'http://dantri.com.vn'" +
                        " DANTRI & 'http://bongdaso.com' còn BB dantri.com.vn ? ftp://abc.com thì có được không? file://abc.com ?");
        linkTextView.setTextColor(Color.WHITE);
        linkTextView.setLinkTextColor(Color.parseColor("#31b6e6"));

        linkTextView.setLinksClickable(true);

        MovementMethod m = linkTextView.getMovementMethod();
        // Installs the shared LinkMovementMethod only when no movement method of that kind is set
        // yet; taps on links get no response without one, and setLinksClickable(true) just above
        // makes the second condition true here.
        if ((m == null || !(m instanceof LinkMovementMethod)) && linkTextView.getLinksClickable()) {
            linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        setContentView(linkTextView);
    }
}
