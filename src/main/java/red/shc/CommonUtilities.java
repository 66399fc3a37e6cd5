/*
 * Final utility class that declares no members.
 */
package red.shc;

public final class CommonUtilities {
}
