package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import brirolix.widget.textview.CustomURLSpan;

/** The span's action list: 0 copies the text, 1 the link, 2 opens the link, 3 (delete) does nothing here. */
public class UrlActionClickListener implements DialogInterface.OnClickListener {
    public final CustomURLSpan span;
    public final Context context;
    public final String url;

    public UrlActionClickListener(CustomURLSpan span, Context context, String url) {
        this.span = span;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            span.copy(context);
        } else if (which == 1) {
            span.copyLink(context, url);
        } else if (which == 2) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
