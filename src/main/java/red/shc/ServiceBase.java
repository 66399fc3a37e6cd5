/*
 * Base for services that run their intents one at a time on a single worker thread. onStart wraps
 * each intent and its start id in a Task and queues it on the subclass's ServiceThread. That
 * thread's run loop holds a partial wake lock and drains the queue through processIntent. When
 * idle, it tries to stop the service with the last start id it handled. onDestroy requests an exit
 * through exitFlag; the thread then finishes its queued work, sets onExit and releases the wake
 * lock.
 */
package red.shc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.DebugLog;

public abstract class ServiceBase extends Service
{
    public String logClass()
    {
        final StringBuilder sb = DebugLog.prefixed("SB(");
        sb.append(getClass().getName().replace("tv.bangumihyo.", ""));
        sb.append("): ");
        return sb.toString();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Any exception here, including one from a null thread returned by the subclass, is
            // swallowed so that service teardown continues.
            getServiceThread().quitSafely();
        }
        catch (Exception e)
        {
        }
    }
    
    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        
        // Locking on the class serialises enqueueing across every ServiceBase subclass, not just
        // this instance. A failure while queuing drops the intent silently.
        synchronized (ServiceBase.class)
        {
            try
            {
                getServiceThread().action(intent, startId);
            }
            catch (Throwable e)
            {
            }
        }
    }
    
    public abstract ServiceThread getServiceThread();
    
    public abstract void unsetServiceThread();

    public abstract static class ServiceThread extends Thread
    {
        public final Service owner;
        public final Context appContext;
        public final ConcurrentLinkedQueue<Task> tasks;
        public boolean exitFlag = false;
        public boolean onExit = false;
        /**
         * Remembers the start id of an earlier failed stop attempt, so a second idle check with
         * the same id ends the thread.
         */
        public int lastStopTestedStartId = 0;
        
        public ServiceThread(Service owner)
        {
            super();
            
            if (null == owner)
                throw new NullPointerException("service == null");
            
            this.owner = owner;
            this.appContext = owner.getApplicationContext();
            this.tasks = new ConcurrentLinkedQueue<Task>();
        }
        
        public final String describe()
        {
            final StringBuilder sb = DebugLog.prefixed("SBT(");
            sb.append(owner.getClass().getName().replace("tv.bangumihyo.", ""));
            sb.append("): ");
            return sb.toString();
        }
        
        /**
         * Synchronized so that notifyAll is legal; it wakes a run loop waiting inside
         * processOnIdle.
         */
        public synchronized void action(Intent intent, int startId)
        {
            Task t = new Task();
            t.intent = intent;
            t.startId = startId;
            
            tasks.add(t);
            
            notifyAll();
        }
        
        public boolean isOnExit()
        {
            return onExit;
        }
        
        public abstract void processIntent(Intent intent);
        
        /**
         * Must be called while holding this thread's monitor, as run does, because it calls wait.
         * It returns true when the loop should end: when testStopService reports a stop, or when
         * exitFlag is set before any task was handled. If no task has been handled and no exit was
         * requested, it waits in 500 ms steps until work arrives.
         */
        public boolean processOnIdle(Task lastTask)
        {
            while (tasks.isEmpty())
            {
                if (lastTask != null)
                    return testStopService(lastTask.startId);
                
                if (exitFlag)
                    return true;
                
                if (tasks.isEmpty())
                    try
                    {
                        wait(500);
                    }
                    catch (InterruptedException e)
                    {
                    }
            }
            return false;
        }
        
        public synchronized void quitSafely()
        {
            exitFlag = true;
            notifyAll();
        }
        
        @Override
        public void run()
        {
            PowerManager pm = (PowerManager) owner.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
            try
            {
                Task lastTask = null;
                
                TaskLoop: while (!exitFlag)
                {
                    synchronized (this)
                    {
                        if (tasks.isEmpty() && processOnIdle(lastTask))
                            break TaskLoop;
                    }
                    
                    // queued tasks are drained even after an exit request
                    while (true)
                    {
                        Task task;
                        
                        synchronized (this)
                        {
                            if (tasks.isEmpty())
                                break;
                            
                            // The poll happens under the lock, but processIntent runs outside it,
                            // so action() can queue new intents while one is being processed.
                            task = tasks.poll();
                            if (task == null)
                                break;
                        }
                        
                        lastTask = task;
                        processIntent(task.intent);
                    }
                }
                
                onExit = true;
            }
            finally
            {
                wakeLock.release();
            }
        }
        
        /**
         * stopSelfResult only stops the service when startId is the most recent start it received.
         * Example: the last handled id is 3, but a start with id 4 has arrived. The call fails, 3
         * is remembered, and run loops. If task 4 is then queued, it is handled; otherwise the
         * next idle check repeats id 3, matches lastStopTestedStartId, and ends the thread without
         * stopping the service.
         */
        public boolean testStopService(int startId)
        {
            if (owner.stopSelfResult(startId))
            {
                onExit = true;
                return true;
            }
            else if (this.lastStopTestedStartId == startId)
            {
                onExit = true;
                return true;
            }
            else
            {
                this.lastStopTestedStartId = startId;
                return false;
            }
        }
    }

    /**
     * Pairs an intent with the start id it arrived with, so the thread can ask to stop the service
     * for the matching start.
     */
    public static class Task
    {
        public Intent intent;
        public int    startId;
    }
}
