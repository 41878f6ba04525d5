/*
 * For each host group in a copy of measure.hostGroups, gets ping results from
 * SpeedMeasure.access$7600 and passes them to handleResults under the group's key with 65536. It
 * then clears measuring and schedules the next round after interval.
 */
package com.qiniu.pili.droid.report.speed;

import java.util.HashMap;
import java.util.Map;

class SpeedMeasure$1
implements Runnable {
    final SpeedMeasure measure;

    SpeedMeasure$1(SpeedMeasure speedMeasure) {
        this.measure = speedMeasure;
    }

    @Override
    public void run() {
        // Iterating a snapshot keeps changes to hostGroups made during this round from breaking
        // the loop.
        for (Map.Entry entry : new HashMap<String, String[]>(this.measure.hostGroups).entrySet()) {
            SpeedMeasure.PingResult[] pingResults = SpeedMeasure.access$7600(this.measure, (String[])entry.getValue());
            this.measure.handleResults((String)entry.getKey(), pingResults, 65536);
        }
        this.measure.measuring = false;
        this.measure.scheduler.schedule(this.measure.interval, new SpeedMeasure$1$1(this));
    }
}
