package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import red.shc.adapter.MessageAdapter;

/**
 * Link menu: 0 copies the link, 1 opens it, 2 copies the whole text.
 */
public class LinkMenuListener implements DialogInterface.OnClickListener {
    public final MessageAdapter adapter;
    public final String link;

    public LinkMenuListener(MessageAdapter adapter, String link) {
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (which == 0) {
                adapter.copyLink(link);
            } else if (which == 1) {
                adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } else if (which == 2) {
                adapter.copy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
