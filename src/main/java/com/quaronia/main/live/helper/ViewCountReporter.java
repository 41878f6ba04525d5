/*
 * Batches increase() calls made on the main thread into LiveDataProvider.likeLive calls for the
 * current live id. The first increase schedules a flush one second later, and each flush that sent
 * something checks again after five seconds. Example: three calls in the first second send
 * likeLive(id, 3); if none follow in the next five seconds, that check sees 0 and the timer stops
 * until the next increase.
 */
package com.quaronia.main.live.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.UiThread;

import com.quaronia.main.live.view.data.LiveDataProvider;

public class ViewCountReporter {
    private static final int MSG_FLUSH = 1;
    private static final int FLUSH_INTERVAL = 5000;
    private long liveId;

    private int count = 0;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_FLUSH && count > 0) {
                flush();
                sendEmptyMessageDelayed(MSG_FLUSH, FLUSH_INTERVAL);
            }
        }
    };

    private void flush() {
        if(liveId == 0) {
            return;
        }

        LiveDataProvider.likeLive(liveId, count);
        count = 0;
    }

    @UiThread
    public void increase() {
        if(liveId == 0) {
            return;
        }

        count++;
        if(!handler.hasMessages(MSG_FLUSH)) {
            handler.sendEmptyMessageDelayed(MSG_FLUSH, 1000);
        }
    }

    @UiThread
    public void reset() {
        liveId = 0;
        count = 0;
        handler.removeMessages(MSG_FLUSH);
    }

    @UiThread
    public void setLiveId(long liveId) {
        // Switching to a different id resets first, which drops any unsent count for the old id.
        if(this.liveId == liveId) {
            return;
        }
        reset();
        this.liveId = liveId;
    }
}
