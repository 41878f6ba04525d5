/*
 * JobService that uploads the last day of stored traffic records when the job runs. onStartJob
 * posts the work to a worker thread and returns true, so the job stays active until the worker
 * calls jobFinished with false, which asks for no reschedule.
 */
package com.quaronia.monitor.watcher.net;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.quaronia.monitor.helper.AppContext;
import com.quaronia.monitor.utils.TrafficInfoUtil;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import monitor.api.NiceMonitor;

/**
 * 流量记录定时上传
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetWatcherJobService extends JobService {
    private static final String TAG = "NetWatcherJobService";
    private UserTrafficManager recordStore;

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        Log.e(TAG, "onStartJob jobId:" + jobParameters.getJobId());
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                if (TrafficInfoUtil.isNetworkConnected()) {
                    // The manager is created once per service instance, and only when an app
                    // context exists.
                    if (AppContext.getContext() != null && recordStore == null) {
                        recordStore = new UserTrafficManager();
                    }
                    // The window is 24*60*60*1000 = 86,400,000 ms, one day. Offline runs upload
                    // nothing but still finish the job.
                    NiceMonitor.uploadLogs(recordStore.getUploadList(24 * 60 * 60 * 1000L));
                }
                jobFinished(jobParameters, false);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a job stopped by the system is not retried.
        return false;
    }

}
