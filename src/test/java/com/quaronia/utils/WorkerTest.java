/*
 * Resets Worker's pool and gives it a supplier of core 1 and maximum 3. Three posted tasks then
 * block on one latch, to check that they all run at once on nice-worker threads. A fourth task
 * posted while they block must not run until the latch opens. Finally postMain is checked to run
 * its task on the main looper.
 */
package com.quaronia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Background work and main-thread posts go through Worker, sized by NiceApplication's supplier. */
@RunWith(RobolectricTestRunner.class)
public class WorkerTest {

    @Test
    public void growsToItsMaximumBeforeQueueingAndPostsBackToTheMainThread() throws Exception {
        // the app's start has built the pool from NiceApplication's supplier: the next use rebuilds it from this one
        Worker.destroy();
        Worker.setParameterSupplier(new Worker.ParameterSupplier() {
            @Override
            public int getPoolSizeCore() {
                return 1;
            }

            @Override
            public int getPoolSizeMax() {
                return 3;
            }

            @Override
            public long getKeepAliveTime() {
                return 5;
            }

            @Override
            public TimeUnit getKeepAliveTimeUnit() {
                return TimeUnit.SECONDS;
            }
        });
        CountDownLatch started = new CountDownLatch(3);
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch fourthRan = new CountDownLatch(1);
        // Pool threads add their names concurrently, hence the copy-on-write list.
        List<String> threads = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 3; i++) {
            Worker.postWorker(() -> {
                threads.add(Thread.currentThread().getName());
                started.countDown();
                try {
                    // A bounded wait keeps a failing test from blocking the pool thread forever.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        assertTrue("three blocking tasks run side by side on a pool of core 1, max 3",
                started.await(5, TimeUnit.SECONDS));
        Worker.postWorker(fourthRan::countDown);
        // Read right after posting: a count still at 1 means the fourth task has not run.
        assertEquals("the fourth waits in the queue while the pool is full", 1, fourthRan.getCount());
        release.countDown();
        assertTrue(fourthRan.await(5, TimeUnit.SECONDS));
        for (String name : threads) assertTrue(name, name.startsWith("nice-worker"));

        boolean[] onMain = {false};
        Worker.postMain(() -> onMain[0] = Looper.myLooper() == Looper.getMainLooper());
        // Runs the task posted to the main looper so that onMain is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onMain[0]);
        // Drops this pool so that the next use builds a new one.
        Worker.destroy();
    }
}
