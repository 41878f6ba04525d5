// Stand-in for JPush's AlarmReceiver (cn.jpush.android.service, not served): the SDK's keep-alive alarm, idle here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
