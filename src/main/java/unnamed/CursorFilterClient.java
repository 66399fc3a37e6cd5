/*
 * Contract for swapping cursors, running filter queries in the background and rendering rows as
 * text.
 */
package unnamed;

import android.database.Cursor;

public interface CursorFilterClient {
    void changeCursor(Cursor cursor);

    CharSequence convertToString(Cursor cursor);

    Cursor getCursor();

    Cursor runQueryOnBackgroundThread(CharSequence constraint);
}
