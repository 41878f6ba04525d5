/*
 * Runnable that, when run, fetches the AlarmReceiver held by the given JPushAlarmReceiver and
 * passes it the stored context and intent, so the broadcast is handled on whatever thread runs
 * this task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.quaronia.main.push.extensions.jpush.JPushAlarmReceiver;

/**
 * Hands a broadcast that JPushAlarmReceiver received on to the JPush AlarmReceiver it owns.
 */
public class ReceiveTask implements Runnable {

    private final JPushAlarmReceiver receiver;
    private final Context context;
    private final Intent intent;

    public ReceiveTask(JPushAlarmReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The inner receiver is looked up here, at run time, not in the constructor.
        JPushAlarmReceiver.getAlarmReceiver(receiver).onReceive(context, intent);
    }
}
