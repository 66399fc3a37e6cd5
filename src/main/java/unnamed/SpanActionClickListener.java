/*
 * Maps dialog item indexes to actions on a link span. Index 0 copies the span's text and index 1
 * copies the url to the clipboard, each followed by a toast. Index 2 opens the url with an
 * ACTION_VIEW intent. Any other index does nothing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import brirolix.widget.textview.CustomLinkify;

public class SpanActionClickListener implements DialogInterface.OnClickListener {
    public final CustomLinkify.CustomURLSpan span;
    public final Context context;
    /**
     * Used by the copy-link and open actions. Index 0 uses the span's own text instead.
     */
    public final String url;

    public SpanActionClickListener(CustomLinkify.CustomURLSpan span, Context context, String url) {
        this.span = span;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == 0) {
            // copy the span text; failures are ignored
            try {
                ((ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", span.spanText));
                // The toast appears only if the clipboard write finished without throwing.
                Toast.makeText(this.context, "Text copied", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else if (which == 1) {
            // copy the link; failures are ignored
            try {
                ((ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", this.url));
                Toast.makeText(this.context, "Link copied", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else if (which == 2) {
            // This branch has no try, so if no activity can handle the url, startActivity throws
            // ActivityNotFoundException to the caller.
            Uri uri = Uri.parse(this.url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.context.startActivity(intent);
        }
    }
}
