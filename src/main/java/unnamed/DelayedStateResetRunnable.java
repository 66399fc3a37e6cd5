/*
 * When run, drops the view's reference to this pending reset and then recomputes the view's
 * drawable state.
 */
package unnamed;

public class DelayedStateResetRunnable implements Runnable {

    public final DrawableStateView view;

    public DelayedStateResetRunnable(DrawableStateView target) {
        super();
        this.view = target;
    }

    @Override
    public void run() {
        // Cleared before the refresh so the view no longer holds this finished runnable.
        this.view.stateResetRunnable = null;
        this.view.drawableStateChanged();
    }
}
