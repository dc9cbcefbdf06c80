// Stand-in for Firebase data transport's JobInfoSchedulerService (transport-runtime, not available
// here), the job service that uploads stored events. The project only receives one, and reads the
// class constant s before it finishes a job.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
    public static int s;
}
