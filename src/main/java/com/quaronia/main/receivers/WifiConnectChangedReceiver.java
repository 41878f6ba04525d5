package com.quaronia.main.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.quaronia.main.helpers.events.WifiStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by the feed fragments for WIFI_STATE_CHANGED_ACTION. Each change is posted as a
 * WifiStateEvent carrying the WifiManager.WIFI_STATE_* value.
 */
public class WifiConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        EventBus.getDefault().post(new WifiStateEvent(state));
    }
}
