package brirolix.widget.textview;

import android.content.Context;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView whose links go to a TextLinkClickListener. */
public class LinkEnabledTextView extends TextView {

    public TextLinkClickListener listener;

    public LinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextLinkClickListener(TextLinkClickListener listener) {
        this.listener = listener;
    }

    /** Shows text with its links. */
    public void gatherLinksForText(String text) {
        setText(text);
        addLinks(this, Linkify.ALL);
    }

    /** Links the view's text (Linkify with mask) and turns each link into a CustomLinkify.CustomURLSpan. */
    public void addLinks(TextView view, int mask) {
        if (!Linkify.addLinks(view, mask)) return;
        Spannable text = (Spannable) view.getText();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new CustomLinkify.CustomURLSpan(text.toString(), span.getURL()), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
