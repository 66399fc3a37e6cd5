/*
 * Single-method callback for objects that handle a back action through doBack.
 */
package red.shc;

public interface OnBackPressedListener
{
    public void doBack();
}
