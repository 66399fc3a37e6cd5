package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Handler that delivers queued events on its looper and posts a new
 * message to itself when one loop runs longer than the allowed time.
 *
 * @see EventBus
 */
public final class EventBusHandler extends Handler {
    public final PendingEventQueue queue;
    public final int maxMillisInLoop;
    public final EventBus eventBus;

    /**
     * Whether a handler message is scheduled to deliver the queued events.
     */
    public boolean eventPending;


    public EventBusHandler(EventBus eventBus, Looper looper, int maxMillisInLoop) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInLoop = maxMillisInLoop;
        queue = new PendingEventQueue();
    }


    /**
     * Delivers queued events until the queue is empty; if the time limit is
     * reached first, a new message is sent to continue in the next loop.
     */
    @Override
    public void handleMessage(Message message) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                // First poll is unlocked; an empty result is checked again under the lock, so an
                // event queued meanwhile is not lost.
                PendingEvent event = queue.poll();
                if (event == null) {
                    synchronized (this) {
                        event = queue.poll();
                        if (event == null) {
                            // Cleared under the same lock so a poster can tell a new message is
                            // needed.
                            eventPending = false;
                            return;
                        }
                    }
                }
                eventBus.b(event);
                long timeInMessage = SystemClock.uptimeMillis() - started;
                // Once delivery takes maxMillisInLoop or longer, the rest moves to a new message
                // so the looper is not blocked.
                if (timeInMessage >= maxMillisInLoop) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // The finally block also clears the flag when delivery throws, so a later post can
            // reschedule.
            eventPending = rescheduled;
        }
    }
}
