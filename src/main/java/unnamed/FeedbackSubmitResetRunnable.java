package unnamed;

/**
 * Lets the feedback form send again, five seconds after a send.
 */
public class FeedbackSubmitResetRunnable implements Runnable {
    public final FeedbackSubmitClickListener listener;

    public FeedbackSubmitResetRunnable(FeedbackSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.feedbackFragment.enabledFlag = true;
    }
}
