// Stand-in for the MoEngage RTT module's sync job: the app schedules it; it has no RTT server
// to sync with, so the job ends at once.
package com.moengage.rtt.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class RttSyncJob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
