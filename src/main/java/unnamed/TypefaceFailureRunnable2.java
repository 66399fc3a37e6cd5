/*
 * Reports a failed typeface request by passing the id fixed at construction to the owning
 * request's callback.
 */
package unnamed;

/**
 * A Runnable used for delivering failure.
 */
public class TypefaceFailureRunnable2 implements Runnable {
    public final TypefaceRequest owner;
    public final int typefaceId;

    public TypefaceFailureRunnable2(TypefaceRequest typefaceRequest, int typefaceId) {
        this.owner = typefaceRequest;
        this.typefaceId = typefaceId;
    }

    @Override
    public void run() {
        this.owner.callback.onTypefaceRequestFailed(this.typefaceId);
    }
}
