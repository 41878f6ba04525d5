// Part of the Qiniu PILI streaming SDK stand-in (com.qiniu.pili.droid.report.speed, not served): the next round that the tree's SpeedMeasure$1 schedules; it runs that round again.
package com.qiniu.pili.droid.report.speed;

class SpeedMeasure$1$1 implements Runnable {
    private final Runnable round;

    SpeedMeasure$1$1(Runnable round) {
        this.round = round;
    }

    @Override
    public void run() {
        round.run();
    }
}
