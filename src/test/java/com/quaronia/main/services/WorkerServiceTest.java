package com.quaronia.main.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Process;

import com.quaronia.main.callbacks.WorkerServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen that waits on the worker service (BaseActivity.withWorkerService) goes on when the
 * callback it registers hears from the service: registering must register it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerServiceTest {

    @Test
    public void aRegisteredCallbackHearsTheService() throws Exception {
        WorkerService service = Robolectric.setupService(WorkerService.class);
        IWorkerService binder = IWorkerService.Stub.asInterface(service.onBind(new Intent()));
        int[] heard = {0};
        binder.registerCallback(new WorkerServiceCallback.Stub() {
            @Override
            public void onProgress(int step) {
                heard[0] = step;
            }
        });
        assertEquals(Process.myPid(), heard[0]);
    }
}
