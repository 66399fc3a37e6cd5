package red.shc;

import android.content.Intent;

/**
 * One queued start request: the intent with the start id used to stop the service.
 */
public class ServiceBase$Task
{
    public Intent intent;
    public int    startId;
}
