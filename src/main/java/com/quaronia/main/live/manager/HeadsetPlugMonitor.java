/*
 * Listens for wired-headset plug broadcasts through a weakly held context, records whether a
 * headset is in, and posts each change as a BooleanHolder2 on the default EventBus. Call register
 * before relying on isHeadsetPlugged, and call unregister to detach the same receiver.
 */
package com.quaronia.main.live.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

import app.event.BooleanHolder2;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 通过广播来监听有线耳机的插拔
 */
public class HeadsetPlugMonitor {

    /**
     * Held weakly so the monitor does not keep the context alive; once the context is collected,
     * register and unregister quietly do nothing.
     */
    private WeakReference<Context> contextRef;
    private HeadsetReceiver receiver;
    private boolean headsetPlugged;

    public HeadsetPlugMonitor(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void register() {
        // A fresh receiver is made on every call, so two calls without unregister leave two
        // receivers registered, and unregister then reaches only the newer one.
        receiver = new HeadsetReceiver();
        IntentFilter hookFilter = new IntentFilter();
        hookFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        if(contextRef != null && contextRef.get() != null) {
            contextRef.get().registerReceiver(receiver,hookFilter);
        }
    }

    public void unregister() {
        if (contextRef != null && contextRef.get() != null && receiver != null) {
            contextRef.get().unregisterReceiver(receiver);
        }
    }

    private class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without a "state" extra is ignored; state 0 means unplugged, 1 means
            // plugged, and any other value changes nothing and posts nothing.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    headsetPlugged = false;
                    EventBus.getDefault().post(new BooleanHolder2(false));
                } else if (intent.getIntExtra("state", 0) == 1) {//1表示耳机插入
                    headsetPlugged = true;
                    EventBus.getDefault().post(new BooleanHolder2(true));
                }
            }
        }
    }

    /**
     * Reads false until the first broadcast with state 0 or 1 has arrived.
     */
    public boolean isHeadsetPlugged() {
        return headsetPlugged;
    }
}
