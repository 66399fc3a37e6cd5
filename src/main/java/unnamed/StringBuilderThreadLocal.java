/*
 * Gives each thread its own StringBuilder, created on that thread's first get and starting with
 * the text "Picasso-".
 */
package unnamed;

public final class StringBuilderThreadLocal extends ThreadLocal<StringBuilder> {
    @Override
    public StringBuilder initialValue() {
        return new StringBuilder("Picasso-");
    }
}
