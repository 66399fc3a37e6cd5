/*
 * When run, reports failure to the owning request's callback with the fixed code -3.
 */
package unnamed;

public class TypefaceFailureRunnable implements Runnable {

    public final TypefaceRequest owner;

    public TypefaceFailureRunnable(TypefaceRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onTypefaceRequestFailed(-3);
    }
}
