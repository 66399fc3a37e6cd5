package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Supplies a Cursor for the given uri. */
public interface CursorQueryProvider {
    /**
     * Returns a cursor for the uri in the given context.
     */
    Cursor query(Context context, Uri uri);
}
