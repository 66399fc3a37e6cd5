/*
 * Orders SortKeyEntry objects by casting both arguments, so any other type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

// Ascending by primary key, then descending by secondary key.
public final class SortOrderComparator implements Comparator
{
    public int compare(final Object object1, final Object object2) {
        final int n = ((SortKeyEntry)object1).primaryKey;
        final int n2 = ((SortKeyEntry)object2).primaryKey;
        int n3 = -1;
        // For example, primaries 2 and 5 give -1. Equal primaries with secondaries 7 and 3 give
        // -1, so 7 sorts first, and equal keys give 0.
        if (n >= n2) {
            if (n > n2) {
                n3 = 1;
            }
            else {
                final int d = ((SortKeyEntry)object1).secondaryKey;
                final int d2 = ((SortKeyEntry)object2).secondaryKey;
                if (d >= d2) {
                    if (d > d2) {
                        n3 = -1;
                    }
                    else {
                        n3 = 0;
                    }
                }
                else {
                    n3 = 1;
                }
            }
        }
        return n3;
    }
}
