package unnamed;

import java.util.TimerTask;

import red.shc.ChatBoxFragment;

/**
 * Periodic refresh of the chat: unless a load is still running, asks the fragment's handler (on
 * the main thread) to load the history from the server.
 */
public class RefreshTimerTask extends TimerTask {
    public final ChatBoxFragment fragment;

    public RefreshTimerTask(ChatBoxFragment fragment, Object unused) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isLoading) {
            fragment.mHandler.sendEmptyMessage(1983);
        }
    }
}
