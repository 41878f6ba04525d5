package com.quaronia.utils.concurrent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pool that grows to its maximum size before it queues: a plain ThreadPoolExecutor with an
 * unbounded queue never starts more than core threads. Here the queue refuses a task while no
 * thread is idle, so the executor starts a new thread (up to max); once max is reached the
 * rejected task is put on the queue after all.
 */
public class ScalingThreadPoolExecutor extends ThreadPoolExecutor {

    private final AtomicInteger activeCount = new AtomicInteger();

    public ScalingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                     ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new ScalingQueue(), threadFactory,
                new ForceQueuePolicy());
        ((ScalingQueue) getQueue()).setExecutor(this);
    }

    /** Tasks handed in and not finished yet, counted from the moment they are handed in. */
    @Override
    public int getActiveCount() {
        return activeCount.get();
    }

    @Override
    public void execute(Runnable command) {
        // Counted before the queue is offered the task, so a task that no thread has picked up yet still
        // counts as work and the next one gets a thread of its own.
        activeCount.incrementAndGet();
        try {
            super.execute(command);
        } catch (RuntimeException e) {
            activeCount.decrementAndGet();
            throw e;
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        activeCount.decrementAndGet();
    }

    static class ScalingQueue extends LinkedBlockingQueue<Runnable> {
        private ThreadPoolExecutor executor;

        void setExecutor(ThreadPoolExecutor executor) {
            this.executor = executor;
        }

        @Override
        public boolean offer(Runnable runnable) {
            // The task being offered is already in the active count, so it is left out here.
            int allWorkingThreads = executor.getActiveCount() - 1 + super.size();
            return allWorkingThreads < executor.getPoolSize() && super.offer(runnable);
        }
    }

    static class ForceQueuePolicy implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (executor.isShutdown()) {
                throw new RejectedExecutionException("executor is shut down");
            }
            try {
                executor.getQueue().put(r);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RejectedExecutionException(e);
            }
        }
    }
}
