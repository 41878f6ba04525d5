// Stand-in for the Qiniu PILI streaming SDK's SpeedMeasure (com.qiniu.pili.droid.report.speed, not served): the state that the tree's SpeedMeasure$1 and SpeedMeasure$3 (ping rounds) work on. Each ping times one HTTP request. (No anonymous class here: its class file would clash with the tree's SpeedMeasure$1/$3.)
package com.qiniu.pili.droid.report.speed;

import android.content.Context;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SpeedMeasure {
    public static final class PingResult {
        public final String url;
        public final long millis;
        public final boolean ok;

        PingResult(String url, long millis, boolean ok) {
            this.url = url;
            this.millis = millis;
            this.ok = ok;
        }
    }

    static final class Pinger {
        PingResult ping(String url, int bytes) {
            long start = System.currentTimeMillis();
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(3000);
                c.setReadTimeout(3000);
                c.setRequestProperty("Range", "bytes=0-" + (bytes - 1));
                boolean ok = c.getResponseCode() / 100 == 2;
                c.disconnect();
                return new PingResult(url, System.currentTimeMillis() - start, ok);
            } catch (Exception e) {
                return new PingResult(url, System.currentTimeMillis() - start, false);
            }
        }
    }

    static final class Scheduler {
        private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

        void schedule(long delayMs, Runnable task) {
            executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    final Context context;
    final Pinger pinger = new Pinger();
    final Scheduler scheduler = new Scheduler();
    final Map<String, String[]> hostGroups = new HashMap<>();
    final Map<String, PingResult[]> results = new HashMap<>();
    final long interval;
    volatile boolean measuring;

    public SpeedMeasure(Context context, long intervalMs) {
        this.context = context;
        this.interval = intervalMs;
    }

    void handleResults(String group, PingResult[] pingResults, int bytes) {
        results.put(group, pingResults);
    }

    static void access$7300(SpeedMeasure measure, ArrayList<?> pingResults) {
        measure.handleResults("hosts", pingResults.toArray(new PingResult[0]), 65536);
    }

    static PingResult[] access$7600(SpeedMeasure measure, String[] hosts) {
        PingResult[] out = new PingResult[hosts.length];
        for (int i = 0; i < hosts.length; i++) {
            out[i] = measure.pinger.ping("http://" + hosts[i] + ":1230/ping", 65536);
        }
        return out;
    }
}
