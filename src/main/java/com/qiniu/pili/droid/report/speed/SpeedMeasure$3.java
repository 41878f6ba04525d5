package com.qiniu.pili.droid.report.speed;

import com.qiniu.pili.droid.report.qos.Util;

import java.util.ArrayList;
import java.util.Locale;

class SpeedMeasure$3
implements Runnable {
    final String[] hosts;
    final SpeedMeasure measure;

    SpeedMeasure$3(SpeedMeasure speedMeasure, String[] hosts) {
        this.measure = speedMeasure;
        this.hosts = hosts;
    }

    @Override
    public void run() {
        // In the background no host is pinged and nothing is reported for this run.
        if (!Util.isBackground(this.measure.context)) {
            ArrayList arrayList = new ArrayList<>();
            for (int i = 0; i < this.hosts.length; ++i) {
                String string = String.format(Locale.getDefault(), "http://%s:%d/%s", new Object[]{this.hosts[i], 1230, "ping"});
                arrayList.add(this.measure.pinger.ping(string, 65536));
            }
            SpeedMeasure.access$7300(this.measure, arrayList);
        }
    }
}
