/*
 * Runnable that passes 1 to the failure callback of the given request.
 */
package unnamed;

public class TypefaceFailureNotifier implements Runnable
{
    public final TypefaceRequest r;
    
    public TypefaceFailureNotifier(final TypefaceRequest r) {
        this.r = r;
    }
    
    public void run() {
        this.r.callback.onTypefaceRequestFailed(1);
    }
}
