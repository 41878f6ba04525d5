/*
 * Receives an Android broadcast and passes this receiver, the context and the intent to a
 * ReceiveTask run through TaskRunner, while keeping a JPush AlarmReceiver that a static accessor
 * exposes.
 */
package com.quaronia.main.push.extensions.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.AlarmReceiver;

import unnamed.ReceiveTask;
import unnamed.TaskRunner;

public class JPushAlarmReceiver extends BroadcastReceiver {

    private AlarmReceiver alarmReceiver = new AlarmReceiver();

    /**
     * Returns the given receiver's private AlarmReceiver; a null receiver throws
     * NullPointerException.
     */
    public static AlarmReceiver getAlarmReceiver(JPushAlarmReceiver receiver) {
        return receiver.alarmReceiver;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Log message is built but not emitted
        new StringBuilder("onReceive ").append(intent.toString());
        // The intent is not handled inline; the work goes to TaskRunner.
        TaskRunner.execute(new ReceiveTask(this, context, intent));
    }
}
