/*
 * Clickable link span that, when tapped, opens a dialog of four actions handled by
 * UrlActionClickListener, which receives this span, the context and the URL. Only the URL travels
 * through a Parcel: writeToParcel writes it, and the Parcel constructors read it back. fullText
 * comes from a constructor argument or from setmFullText. copy and copyLink put fullText or a
 * given link on the clipboard and confirm with a toast.
 */
package brirolix.widget.textview;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import unnamed.UrlActionClickListener;

public class CustomURLSpan extends ClickableSpan implements ParcelableSpan {

    public static final int URL_SPAN = 11;
    public final String url;
    public AlertDialog dialog;
    /**
     * Text placed on the clipboard by copy; the URL-only constructors leave it null.
     */
    public String fullText;

    public CustomURLSpan(String fullText, String url) {
        this.url = url;
        this.fullText = fullText;
    }

    /**
     * Reads the single string that writeToParcel writes, so the Parcel must be positioned at that
     * string.
     */
    public CustomURLSpan(String fullText, Parcel src) {
        url = src.readString();
        this.fullText = fullText;
    }

    public CustomURLSpan(String url) {
        this.url = url;
    }

    public CustomURLSpan(Parcel src) {
        url = src.readString();
    }

    @Override
    public int getSpanTypeId() {
        return URL_SPAN;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public int getSpanTypeIdInternal() {
        return getSpanTypeId();
    }

    public void writeToParcelInternal(Parcel dest, int flags) {
        writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any exception is caught and dropped, so the caller gets no sign of failure and no toast
     * appears.
     */
    public void copy(Context context) {

        try {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", fullText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Text copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public void copyLink(Context context, String link) {

        try {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", link);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Link copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public String getURL() {
        return url;
    }

    @Override
    public void onClick(View widget) {

        Context con = widget.getContext();
        final  String url = getURL();
        try{
            // The dialog reports a tap to the listener by the row's index in this array.
            String[] choices = new String[]{"Copy message text", "Copy link location", "Go to link location", "Delete message"};
            ArrayAdapter adapter = new ArrayAdapter(con, android.R.layout.
                    select_dialog_item, choices);

            AlertDialog.Builder builder = new AlertDialog.Builder(con);
            builder.setTitle("Choose an action:");
            builder.setAdapter(adapter, new UrlActionClickListener(this, con, url));
            // Kept in a field and replaced by a fresh dialog on every click.
            dialog = builder.create();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        dialog.show();
    }

    public String getmFullText() {
        return fullText;
    }

    public void setmFullText(String mFullText) {
        this.fullText = mFullText;
    }


}
