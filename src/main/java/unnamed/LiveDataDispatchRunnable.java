/*
 * Delivers a LiveData's pending value. Under mDataLock it takes mPendingData and resets it to
 * NOT_SET, then it calls setValue outside the lock, so observers do not run while the lock is
 * held.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public class LiveDataDispatchRunnable implements Runnable {
    public final LiveData data;

    public LiveDataDispatchRunnable(LiveData liveData) {
        this.data = liveData;
    }

    @Override
    public void run() {
        Object newValue;
        synchronized (this.data.mDataLock) {
            newValue = this.data.mPendingData;
            LiveData liveData = this.data;
            Object notSet = LiveData.NOT_SET;
            liveData.mPendingData = LiveData.NOT_SET;
        }
        this.data.setValue(newValue);
    }
}
