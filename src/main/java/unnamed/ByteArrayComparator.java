/*
 * Orders byte arrays by length first (shorter before longer), then by the first differing byte.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(final Object firstObject, final Object secondObject) {
        final byte[] first = (byte[]) firstObject;
        final byte[] second = (byte[]) secondObject;

        if (first.length == second.length) {
            for (int i = 0; i < first.length; i++) {
                if (first[i] != second[i]) {
                    // Bytes are signed, so {-1} compared with {1} returns -2 and the array holding
                    // -1 sorts first.
                    return first[i] - second[i];
                }
            }
            return 0;
        }

        return first.length - second.length;
    }
}
