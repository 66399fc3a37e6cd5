/*
 * Holds an exception and, when run, throws it wrapped in a RuntimeException on whichever thread
 * runs it.
 */
package unnamed;

public class ThrowingRunnable implements Runnable {
    public final Exception exception;

    public ThrowingRunnable(SharedLibraryLoader sharedLibraryLoader, Exception exception) {
        this.exception = exception;
    }

    @Override
    public void run() {
        throw new RuntimeException(exception);
    }
}
