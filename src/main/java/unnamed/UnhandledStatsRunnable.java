/*
 * Throws an AssertionError whose text is a fixed prefix followed by the Message's what code, so a
 * stats message that reaches this runnable fails loudly on whatever thread runs it.
 */
package unnamed;

import android.os.Message;

public class UnhandledStatsRunnable implements Runnable {
    public final Message message;

    public UnhandledStatsRunnable(StatsHandler statsHandler, Message message) {
        this.message = message;
    }

    @Override
    public void run() {
        throw new AssertionError(DebugLog.newBuilder("Unhandled stats message.").append(this.message.what).toString());
    }
}
