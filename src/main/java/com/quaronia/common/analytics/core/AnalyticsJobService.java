/*
 * Job run by the periodic JobScheduler job that AnalyticsTransmissionAdapter schedules. Each run
 * queues a report of every registered channel on the agent's handler thread and then ends the job.
 */
package com.quaronia.common.analytics.core;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.util.Map;

@TargetApi(21)
public class AnalyticsJobService extends JobService {

    private static final String TAG = "AnalyticsJobService";

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        Log.e(TAG, "onStartJob jobId:"+jobParameters.getJobId());
        // The work is moved off the main thread, and onStartJob returns true so the job counts as
        // running until jobFinished is called.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100L);
                    Map<String, GenericLogAgent.LogChannel<?>> channelMap = GenericLogAgent
                            .getInstance()
                            .getLogChannelMap();
                    if (channelMap != null) {
                        GenericLogAgent
                                .getInstance()
                                .getHandler()
                                .post(new ReportRunnable(getApplicationContext(), channelMap));
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Reached even when the report setup throws, since the Throwable is caught above.
                // post only queues the report, so the job may end before the upload runs. false
                // asks for no retry, and the periodic schedule continues.
                jobFinished(jobParameters, false);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.e(TAG, "onStopJob jobId:"+jobParameters.getJobId());
        // false means a stopped run is not retried; the next periodic run still happens.
        return false;
    }


}
