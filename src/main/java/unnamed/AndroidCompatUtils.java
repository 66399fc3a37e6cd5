package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.WithHint;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Static helpers for focus-direction geometry, document-provider queries, locale parsing, hint
 * lookup and resource-cache clearing. Reflective lookups are cached in static fields. Each
 * "Checked" flag records that a lookup has run, so a failed lookup is not retried and its field
 * stays null.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AndroidCompatUtils {

    public static Class themedResourceCacheClass;
    public static boolean themedResourceCacheClassChecked;

    public static Field unthemedEntriesField;
    public static boolean unthemedEntriesFieldChecked;

    public static Field resourceCacheField;
    public static boolean resourceCacheFieldChecked;

    public static Field alternateField;
    public static boolean alternateFieldChecked;

    /**
     * Throws AssertionError with errmsg when value is false. Unlike the assert keyword, it runs
     * whether or not assertions are enabled.
     */
    public static void assertTrue(boolean value, String errmsg) {
        if (!value) {
            throw new AssertionError(errmsg);
        }
    }

    /**
     * One rectangle may be another candidate than another by virtue of being
     * exclusively in the beam of the source rect.
     * @return Whether rect1 is a better candidate than rect2 by virtue of it being in source's
     * beam
     */
    public static boolean beamBeats(int direction, @NonNull Rect source, @NonNull Rect rect1,
            @NonNull Rect rect2) {
        // Beam membership compares only the perpendicular extents with inclusive edges. A rect
        // behind source, or one merely touching source's edge, can still count as in the beam.
        final boolean rect1InSrcBeam = isInSourceNonHorizontalBeam(direction, source, rect1);
        final boolean rect2InSrcBeam = isInSourceNonHorizontalBeam(direction, source, rect2);

        // if rect1 isn't exclusively in the src beam, it doesn't win
        if (rect2InSrcBeam || !rect1InSrcBeam) {
            return false;
        }

        // we know rect1 is in the beam, and rect2 is not

        // whether rect2 lies fully in the given direction from source
        boolean rect2ToDirection;
        // True only when rect2 lies entirely past source's leading edge. Edges that touch count as
        // past.
        switch (direction) {
            case View.FOCUS_LEFT:
                rect2ToDirection = source.left >= rect2.right;
                break;
            case View.FOCUS_UP:
                rect2ToDirection = source.top >= rect2.bottom;
                break;
            case View.FOCUS_RIGHT:
                rect2ToDirection = source.right <= rect2.left;
                break;
            case View.FOCUS_DOWN:
                rect2ToDirection = source.bottom <= rect2.top;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // if rect1 is to the direction of, and rect2 is not, rect1 wins.
        // for example, for direction left, if rect1 is to the left of the source
        // and rect2 is below, then we always prefer the in beam one
        if (!rect2ToDirection) {
            return true;
        }

        // for horizontal directions, being exclusively in beam always wins
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }

        // for vertical directions, beams only beat up to a point:
        // now, as long as rect2 isn't completely closer, rect1 wins
        // e.g for direction down, completely closer means for rect2's top
        // edge to be closer to the source's top edge than rect1's bottom edge
        int rect1Distance = majorAxisDistance(direction, source, rect1);
        int farEdgeDistance;
        switch (direction) {
            case View.FOCUS_LEFT:
                farEdgeDistance = source.left - rect2.left;
                break;
            case View.FOCUS_UP:
                farEdgeDistance = source.top - rect2.top;
                break;
            case View.FOCUS_RIGHT:
                farEdgeDistance = rect2.right - source.right;
                break;
            case View.FOCUS_DOWN:
                farEdgeDistance = rect2.bottom - source.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // The far-edge distance is floored at 1, so a rect1 at distance 0 wins even when rect2's
        // far edge is at or behind source. For down with source.bottom 100, rect1.top 130 gives
        // 30. With rect2.bottom 120 the far edge is 20, so rect1 does not win.
        return rect1Distance < Math.max(1, farEdgeDistance);
    }

    /**
     * dest must start further along the direction than source and either lie entirely past source
     * or end before source's trailing edge. For left, dest.left must be less than source.left. A
     * rect equal to source is never a candidate.
     */
    public static boolean isCandidate(@NonNull Rect srcRect, @NonNull Rect destRect, int direction) {
        switch (direction) {
            case View.FOCUS_LEFT:
                return (srcRect.right > destRect.right || srcRect.left >= destRect.right)
                        && srcRect.left > destRect.left;
            case View.FOCUS_RIGHT:
                return (srcRect.left < destRect.left || srcRect.right <= destRect.left)
                        && srcRect.right < destRect.right;
            case View.FOCUS_UP:
                return (srcRect.bottom > destRect.bottom || srcRect.top >= destRect.bottom)
                        && srcRect.top > destRect.top;
            case View.FOCUS_DOWN:
                return (srcRect.top < destRect.top || srcRect.bottom <= destRect.top)
                        && srcRect.bottom < destRect.bottom;
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Requires a granted read permission for the caller or this process and a non-empty MIME type.
     * A failed query gives a null type and so false.
     */
    public static boolean canRead(@NonNull Context context, @NonNull Uri self) {
        if (context.checkCallingOrSelfUriPermission(self, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        final String type = queryString(context, self, DocumentsContract.Document.COLUMN_MIME_TYPE,
                null);

        // Ignore documents without MIME type
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        return true;
    }

    public static boolean canWrite(@NonNull Context context, @NonNull Uri self) {
        if (context.checkCallingOrSelfUriPermission(self, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        final String type = queryString(context, self, DocumentsContract.Document.COLUMN_MIME_TYPE,
                null);
        // Missing or unreadable flags read as 0.
        final int flags = (int) queryLong(context, self, DocumentsContract.Document.COLUMN_FLAGS,
                0);

        // Ignore documents without MIME type
        if (TextUtils.isEmpty(type)) {
            return false;
        }

        // Deletable documents considered writable
        if ((flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0) {
            return true;
        }

        // Directories that allow creating children considered writable
        if (DocumentsContract.Document.MIME_TYPE_DIR.equals(type)
                && (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0) {
            return true;
        }

        // Read-only documents considered not writable
        if (TextUtils.isEmpty(type) || (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE)
                == 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns null on an empty result, a NULL column or any exception, including a null cursor
     * hitting moveToFirst.
     */
    @Nullable
    public static String queryString(@NonNull Context context, @NonNull Uri self,
            @NonNull String columnName,
            @Nullable String defaultValue) {
        final ContentResolver resolver = context.getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(self, new String[]{columnName}, null, null, null);
            if (!c.moveToFirst() || c.isNull(0)) {
                return null;
            }
            return c.getString(0);
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every return path. c is still null if the query itself threw, which
            // closeQuietly ignores.
            closeQuietly(c);
        }
    }

    /**
     * Returns defaultValue when there is no row, the column is NULL, or the query throws.
     */
    public static long queryLong(@NonNull Context context, @NonNull Uri self,
            @NonNull String columnName, long defaultValue) {
        final ContentResolver resolver = context.getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(self, new String[]{columnName}, null, null, null);
            if (!c.moveToFirst() || c.isNull(0)) {
                return defaultValue;
            }
            return c.getLong(0);
        } catch (Exception e) {
            return defaultValue;
        } finally {
            closeQuietly(c);
        }
    }


    /**
     * A directory type and a missing or empty type both give false. Any other non-empty MIME type
     * counts as a file.
     */
    public static boolean isFile(Context context, final Uri uri) {
        final String mimeType = queryString(context, uri,
                DocumentsContract.Document.COLUMN_MIME_TYPE, null);
        if (DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType)) {
            return false;
        } else if (!TextUtils.isEmpty(mimeType)) {
            return true;
        }
        return false;
    }

    /**
     * Whether the given uri is a document flagged as virtual.
     */
    public static boolean isVirtualDocument(Context context, Uri url) {
        // Non-document uris are rejected before querying. A failed flags query reads as 0, which
        // means not virtual.
        if (!DocumentsContract.isDocumentUri(context, url)) {
            return false;
        }
        final long flags = queryLong(context, url, DocumentsContract.Document.COLUMN_FLAGS, 0);
        return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
    }

    /**
     * Closes the given {@link AutoCloseable} instance, ignoring a {@code null} argument and
     * checked exceptions; runtime exceptions are rethrown.
     *
     * @param closeable the instance to close, or {@code null}.
     */
    public static void closeQuietly(@Nullable AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Whether a query for the given uri returns at least one row.
     */
    public static boolean exists(Context context, Uri self) {
        // Any exception, including a null cursor, is reported as not existing.
        final ContentResolver resolver = context.getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(self, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID},
                    null, null, null);
            return c.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(c);
        }
    }

    /**
     * Hyphen takes precedence over underscore. Up to three parts become language, country and
     * variant, and extra parts are ignored. With limit -1, trailing empty parts are kept, so "en-"
     * yields language "en" with an empty country.
     */
    @NonNull
    public static Locale parseLocaleTag(@NonNull String languageString) {
        if (languageString.contains("-")) {
            String[] split = languageString.split("-", -1);
            if (split.length > 2) return new Locale(split[0], split[1], split[2]);
            if (split.length > 1) return new Locale(split[0], split[1]);
            if (split.length == 1) return new Locale(split[0]);
        } else if (languageString.contains("_")) {
            String[] split = languageString.split("_", -1);
            if (split.length > 2) return new Locale(split[0], split[1], split[2]);
            if (split.length > 1) return new Locale(split[0], split[1]);
            if (split.length == 1) return new Locale(split[0]);
        } else {
            return new Locale(languageString);
        }
        throw new IllegalArgumentException("Can not parse language tag: [" + languageString + "]");
    }

    /**
     * Set the hint text of the {@link EditorInfo} parameter to the hint of the nearest ancestor
     * that implements {@link WithHint}, if it can find one and its hint text hasn't already been
     * set.
     */
    public static InputConnection setHintFromParent(final InputConnection inputConnection, EditorInfo outAttrs, View self) {
        // Does nothing when no connection was created or a hint is already set. The walk stops at
        // the first parent that is not a View, such as the view root.
        if (inputConnection != null && outAttrs.hintText == null) {
            // try and get a hint from our closest ancestor which implements WithHint
            ViewParent parent = self.getParent();
            while (parent instanceof View) {
                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    break;
                }
                parent = parent.getParent();
            }
        }
        return inputConnection;
    }

    /**
     * Whether dest overlaps the beam cast from source in the given direction.
     */
    public static boolean isInSourceNonHorizontalBeam(int direction,
            @NonNull Rect source,
            @NonNull Rect dest) {
        // Left and right compare vertical extents, while up and down compare horizontal extents.
        // Edges are inclusive on both sides.
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return dest.bottom >= source.top && dest.top <= source.bottom;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return dest.right >= source.left && dest.left <= source.right;
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * @return The distance from the edge furthest in the given direction
     * of source to the edge nearest in the given direction of dest, at least 0.
     */
    public static int majorAxisDistance(int direction, @NonNull Rect source, @NonNull Rect dest) {
        // For down with source.bottom 100 and dest.top 130 this gives 30. Overlapping rects give 0
        // rather than a negative value.
        switch (direction) {
            case View.FOCUS_LEFT:
                return Math.max(0, source.left - dest.right);
            case View.FOCUS_RIGHT:
                return Math.max(0, dest.left - source.right);
            case View.FOCUS_UP:
                return Math.max(0, source.top - dest.bottom);
            case View.FOCUS_DOWN:
                return Math.max(0, dest.top - source.bottom);
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * @return The distance along the minor axis w.r.t the direction from the
     * center of source to the center of dest.
     */
    public static int minorAxisDistance(int direction, @NonNull Rect source, @NonNull Rect dest) {
        // Centers use integer halving, so top 10 with height 5 gives a center of 12.
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return Math.abs(
                        ((source.top + source.height() / 2) - ((dest.top + dest.height() / 2))));
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return Math.abs(
                        ((source.left + source.width() / 2) - ((dest.left + dest.width() / 2))));
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Clears the private mUnthemedEntries cache through reflection. If the class or field is
     * absent, the method stays a no-op for the rest of the process. target must be a
     * ThemedResourceCache instance, otherwise Field.get throws an IllegalArgumentException that is
     * not caught here.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void clearUnthemedEntries(@NonNull Object target) {
        if (!themedResourceCacheClassChecked) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) { // oh well
            }
            themedResourceCacheClassChecked = true;
        }

        if (themedResourceCacheClass == null) {
            return;
        }

        if (!unthemedEntriesFieldChecked) {
            try {
                unthemedEntriesField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField.setAccessible(true);
            } catch (final NoSuchFieldException e) { // oh well
            }
            unthemedEntriesFieldChecked = true;
        }

        if (unthemedEntriesField == null) {
            return;
        }

        LongSparseArray unthemedEntries = null;

        try {
            // An access failure leaves the value null, and the clear is then skipped.
            unthemedEntries = (LongSparseArray) unthemedEntriesField.get(target);
        } catch (IllegalAccessException e) { // oh well
        }

        if (unthemedEntries != null) {
            unthemedEntries.clear();
        }
    }

}
