/*
 * Runnable that removes the error shown on the holder's inputView when run.
 */
package unnamed;

public class ClearInputErrorRunnable implements Runnable {
    public final InputErrorHolder holder;

    public ClearInputErrorRunnable(InputErrorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.inputView.setError(null);
    }
}
