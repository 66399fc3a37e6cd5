/*
 * Runnable that removes the error shown on the holder's fieldView when run.
 */
package unnamed;

public class ClearFieldErrorRunnable implements Runnable {
    public final FieldErrorHolder holder;

    public ClearFieldErrorRunnable(FieldErrorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fieldView.setError(null);
    }
}
