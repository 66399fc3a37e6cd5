package brirolix.widget.textview;

import android.app.AlertDialog;
import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ArrayAdapter;

import unnamed.SpanActionClickListener;

/** Link spans of LinkEnabledTextView. */
public class CustomLinkify {

    /**
     * A link in a text. A tap hands the link to the LinkEnabledTextView's TextLinkClickListener
     * when one is set; otherwise it offers to copy the text, copy the link or open it.
     */
    public static class CustomURLSpan extends ClickableSpan {
        public final String spanText;
        public final String url;

        public CustomURLSpan(String spanText, String url) {
            this.spanText = spanText;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (widget instanceof LinkEnabledTextView && ((LinkEnabledTextView) widget).listener != null) {
                ((LinkEnabledTextView) widget).listener.onTextLinkClick(widget, url);
                return;
            }
            Context context = widget.getContext();
            String[] choices = new String[]{"Copy text", "Copy link", "Open link"};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Choose an action:");
            builder.setAdapter(new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, choices),
                    new SpanActionClickListener(this, context, url));
            builder.create().show();
        }
    }
}
