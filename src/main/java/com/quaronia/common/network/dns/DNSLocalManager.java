/*
 * Resolves a host name to an IP on a shared background pool, caching answers in a static map and
 * letting concurrent callers for the same host wait on one latch. resolveDomain checks the cache,
 * then, while holding the pendingLatches lock, either joins the latch already in flight or creates
 * one and submits a ResolveTask. The task stores the IP only while that latch is still open and
 * then counts it down. ResolveTimeout counts the same latch down when okio's watchdog fires, so
 * waiters wake at the deadline and read whatever the cache holds. preResolve feeds a list of
 * domains through the same path in forced-refresh mode.
 */
package com.quaronia.common.network.dns;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.NamedThreadFactory;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.concurrent.ScalingThreadPoolExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okio.AsyncTimeout;

class DNSLocalManager implements DNSManager {
    private static final String TAG = "DNSLocalManager";

    /**
     * Lazily creates the single instance, checking again inside the class lock so two threads that
     * both saw null do not each construct one.
     */
    public static DNSLocalManager getInstance() {
        if (instance == null) {
            synchronized (DNSLocalManager.class) {
                if (instance == null) {
                    instance = new DNSLocalManager();
                }
            }
        }
        return instance;
    }

    public static DNSLocalManager instance;

    /**
     * Static, so every lookup in the process shares this pool and its threads named
     * nice-dns-background.
     */
    private static final Executor EXECUTOR = new ScalingThreadPoolExecutor(0, 2, 10L, TimeUnit.SECONDS, new NamedThreadFactory("nice-dns-background"));
    /**
     * Domain to last resolved IP; this class only ever adds or overwrites entries.
     */
    private static final Map<String, String> resolvedIps = new ConcurrentHashMap<String, String>(8, 0.9F, 1);
    /**
     * One latch per domain whose lookup is still running; a waiter removes the entry once it has
     * woken.
     */
    private final Map<String, CountDownLatch> pendingLatches = new ConcurrentHashMap<>();

    private DNSLocalManager() {
    }

    /**
     * Yields "" rather than null for an unknown domain, so callers can test the result with
     * TextUtils.isEmpty.
     */
    private static String getCachedIp(String domain) {
        if (!resolvedIps.containsKey(domain)) {
            return "";
        }
        return resolvedIps.get(domain);
    }

    /**
     * Only called while the pendingLatches lock is held, so the latch that is put is the one
     * returned and given to the task.
     */
    private CountDownLatch createLatch(String domain) {
        pendingLatches.put(domain, new CountDownLatch(1));
        return pendingLatches.get(domain);
    }

    private CountDownLatch getLatch(String domain) {
        return pendingLatches.get(domain);
    }

    private void removeLatch(String domain) {
        pendingLatches.remove(domain);
    }

    /**
     * Blocks until the lookup finishes or its timeout fires, then returns a record with src 0
     * whose ip is "" if nothing was ever cached; any exception is swallowed and yields the same
     * kind of record.
     */
    @WorkerThread
    public DNSRecord resolveDomain(String domain, boolean cache) {
        long start = System.currentTimeMillis();
        DNSRecord dnsRecord = new DNSRecord(0);
        dnsRecord.ip = "";
        dnsRecord.domain = domain;
        try {
            //中间在判断一下，不然就会计算下面的值
            if (!TextUtils.isEmpty(dnsRecord.ip = DNSLocalManager.getCachedIp(domain)) && !cache) {
                return dnsRecord;
            }
            CountDownLatch latch;
            // Checking and creating under one lock ensures only one ResolveTask per domain; a
            // second caller finds the latch and just waits on it.
            synchronized (pendingLatches) {
                latch = getLatch(domain);
                if (latch == null) {
                    latch = createLatch(domain);
                    // The refresh path used by preResolve allows 5000 ms, while an ordinary lookup
                    // gets 1000 ms before waiters are released.
                    EXECUTOR.execute(new ResolveTask(domain, latch, cache ? 5000 : 1000));
                }
            }
            if (latch != null) {
                // This await has no timeout of its own; it relies on the task's finally block or
                // on ResolveTimeout.timedOut to release it.
                latch.await();
            }
            // Read back from the cache, so after a timeout or a null result this is the previous
            // IP or "".
            dnsRecord.ip = getCachedIp(domain);
            // Clearing the entry lets a later call start a new lookup instead of finding this
            // spent latch.
            removeLatch(domain);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return dnsRecord;
    }

    @WorkerThread
    @Override
    public DNSRecord getDNSRecord(String domain) {
        return resolveDomain(domain, false);
    }

    public void release() {
    }

    public void init(Context context) {

    }

    /**
     * Resolves the domains one after another on a worker thread, each with the 5000 ms refresh
     * timeout, so the main thread is not blocked.
     */
    void preResolve(final String[] domains) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                for (String domain : domains) {
                    resolveDomain(domain, true);
                }
            }
        });
    }

    /**
     * Runs one blocking lookup on the pool and publishes its result through resolvedIps and the
     * latch.
     */
    private static class ResolveTask implements Runnable {
        private final String domain;
        private final CountDownLatch latch;
        private final ResolveTimeout timeout;

        public ResolveTask(String domain, CountDownLatch latch, int timeout_ms) {
            this.domain = domain;
            this.latch = latch;
            // The timeout duration is fixed here, but okio does not start counting until enter()
            // is called in run().
            timeout = new ResolveTimeout(domain, timeout_ms, latch);
        }

        /**
         * blocked dns resolver
         *
         * @param domain
         * @return resolved ip, may be null
         */
        @Nullable
        private static String resolveIp(String domain) throws Throwable {
            long ts = System.currentTimeMillis();
            String ip = NetworkUtils.getIpFromDomain(domain);
            return ip;
        }

        @Override
        public void run() {
            try {
                // Starts the watchdog before the blocking call so a slow resolver cannot hold
                // waiters past the deadline.
                timeout.enter();
                String ip = resolveIp(domain);
                if (latch != null) {
                    // A count of 0 means the timeout already released the waiters, so a late
                    // answer is discarded instead of being cached.
                    if (latch.getCount() > 0 && ip != null) {
                        resolvedIps.put(domain, ip);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                DebugUtils.log(e);
            } finally {
                // Counting down in finally wakes waiters on success, on a null IP and on an
                // exception alike; after a timeout the count is already 0 and this does nothing.
                if (latch != null) {
                    latch.countDown();
                }
                // Removes this timeout from okio's watchdog so timedOut is not called after the
                // lookup has finished.
                timeout.exit();
            }
        }
    }

    /**
     * okio timer that releases a lookup's waiters when the resolver takes too long.
     */
    private static class ResolveTimeout extends AsyncTimeout {
        private final String domain;
        private final CountDownLatch latch;
        private final long startTime;

        /**
         * use okio timer here, before using the dns resolver to resolve
         *
         * @param domain
         * @param ms
         * @param latch
         */
        public ResolveTimeout(String domain, int ms, CountDownLatch latch) {
            this.domain = domain;
            this.latch = latch;

            startTime = System.currentTimeMillis();
            timeout(ms, TimeUnit.MILLISECONDS);
        }

        @Override
        protected void timedOut() {
            Log.e(TAG, "timeout " + domain + " " + TimeUnit.NANOSECONDS.toMillis(timeoutNanos()));
            DebugUtils.log(new Exception("DNS resolve timeout " + domain + " time:" + TimeUnit.NANOSECONDS.toMillis(timeoutNanos())));
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
