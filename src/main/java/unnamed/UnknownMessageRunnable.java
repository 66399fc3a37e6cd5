/*
 * Throws an AssertionError whose text is a fixed prefix followed by the Message's what code, so a
 * message code that lands here fails loudly on whatever thread runs it.
 */
package unnamed;

import android.os.Message;

public class UnknownMessageRunnable implements Runnable {
    public final Message message;

    public UnknownMessageRunnable(MessageHandler messageHandler, Message message) {
        this.message = message;
    }

    @Override
    public void run() {
        throw new AssertionError(DebugLog.newBuilder("Unknown handler message received: ").append(message.what).toString());
    }
}
