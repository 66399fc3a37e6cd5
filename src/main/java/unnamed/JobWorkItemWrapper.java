/*
 * Adapts a JobWorkItem to WorkItemHandle: getIntent returns the item's intent, and complete
 * reports the item done through the service's current JobParameters. The completion reads params
 * and calls completeWork under the service's lock, and it does nothing when params is null.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;

public final class JobWorkItemWrapper implements WorkItemHandle {
    public final JobServiceEngineImpl service;
    public final JobWorkItem workItem;

    public JobWorkItemWrapper(JobServiceEngineImpl service, JobWorkItem workItem) {
        this.service = service;
        this.workItem = workItem;
    }

    @Override
    public void complete() {
        synchronized (this.service.lock) {
            JobParameters params = this.service.params;
            if (params != null) {
                params.completeWork(this.workItem);
            }
        }
    }

    @Override
    public Intent getIntent() {
        return this.workItem.getIntent();
    }
}
