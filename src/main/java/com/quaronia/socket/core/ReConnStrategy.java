/*
 * Schedules delayed reconnection attempts from an interval table copied from NiceImConfig, moving
 * one step further along the table on each call to start. start posts a what=1 message delayed by
 * the current interval in seconds. When that message fires, ReconnHandler asks the config delegate
 * to start the socket service and clears the reconnecting flag, so the next start can schedule
 * again. stop cancels the pending attempt and rewinds to the first interval, while reset only
 * rewinds.
 */
package com.quaronia.socket.core;

import android.os.Handler;
import android.os.Message;

import com.quaronia.socket.util.NiceImConfig;
import com.quaronia.socket.util.NiceSocketConfigDelegate;

import java.lang.ref.WeakReference;

public class ReConnStrategy {

    /**
     * Delays in seconds, indexed by attemptIndex and multiplied by 1000 when posted. The table is
     * cloned once, when the class loads.
     */
    private static final int[] reconnIntervals = NiceImConfig.reconStrategy.clone();

    private Handler handler = new ReconnHandler(this);
    /**
     * Blocks a second schedule while one attempt is pending. It is cleared by stop, by the handler
     * after its attempt, or when the table is exhausted.
     */
    private volatile boolean reconnecting = false;
    private int attemptIndex = 0;
    /**
     * Counts every scheduled attempt. Unlike attemptIndex, neither reset nor stop rewinds it.
     */
    private int totalAttempts = 0;// 总共尝试的次数

    /**
     * Example: with intervals {2, 5}, the first call waits 2000 ms and the second waits 5000 ms. A
     * third call returns without scheduling until reset or stop rewinds attemptIndex. If the
     * client reports it is connecting, nothing is scheduled and stop rewinds the state.
     */
    public void start(String reconTag) {
        if (reconnecting) {
            return;
        }
        reconnecting = true;
        handler.removeMessages(1);
        if(NiceSocketClient.getInstance().isConnecting()){
            stop("in Opened");
            return;
        }
        if (reconnIntervals == null || reconnIntervals.length <= 0) {
            return;
        }
        if (attemptIndex >= reconnIntervals.length) {
            reconnecting = false;
            return;
        }
        String.format("ReConn Schedule after %s seconds for the %sth time",
                reconnIntervals[attemptIndex], totalAttempts);
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = reconTag;
        handler.sendMessageDelayed(msg, reconnIntervals[attemptIndex] * 1000);
        attemptIndex++;
        totalAttempts++;
    }

    public void reset() {
        attemptIndex = 0;
    }

    public void stop(String reconTag) {
        if (!reconnecting) {
            return;
        }

        reconnecting = false;
        attemptIndex = 0;
        handler.removeMessages(1);
    }

    static final class ReconnHandler extends Handler {
        /**
         * Held weakly so that a pending delayed message does not keep the strategy reachable.
         */
        private WeakReference<ReConnStrategy> strategyRef;
        ReconnHandler(ReConnStrategy st)
        {
            strategyRef = new WeakReference<ReConnStrategy>(st);
        }
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        ReConnStrategy strategy = strategyRef.get();
                        strategy.handler.removeMessages(1);
                        NiceSocketConfigDelegate.getImpl().startSocketService(true, (String) msg.obj);
                        // Cleared only after startSocketService returns. If it throws, the catch
                        // clears the flag too, so later start calls are not blocked.
                        strategy.reconnecting = false;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ReConnStrategy strategy = strategyRef.get();
                        if (strategy != null) {
                            strategy.reconnecting = false;
                        }
                    }
                break;
            }
        }
    }
}
