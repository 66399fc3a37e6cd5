package red.shc;

import android.app.Service;
import android.content.Intent;

import unnamed.DebugLog;

/**
 * Service that hands every start request to a single worker thread supplied by subclasses.
 */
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
            // Asks the worker to stop after draining its queue; failures during shutdown are
            // ignored.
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
        
        // Class-level lock serialises enqueueing across all ServiceBase subclasses.
        synchronized (ServiceBase.class)
        {
            try
            {
                getServiceThread().action(intent, startId);
            }
            catch (Throwable e)
            {
                logClass();
            }
        }
    }
    
    public abstract ServiceBase$ServiceThread getServiceThread();
    
    public abstract void unsetServiceThread();
}
