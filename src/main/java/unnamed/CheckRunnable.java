/*
 * One pass of the socket check. It reads the context from SocketCheckManager and stops when there
 * is none or the network is down. Otherwise it asks NiceSocketConfigDelegate whether the socket
 * service is open, and starts it if not.
 */
package unnamed;

import android.content.Context;

import com.quaronia.socket.core.SocketCheckManager;
import com.quaronia.socket.util.NetUtilHelper;
import com.quaronia.socket.util.NiceSocketConfigDelegate;
import com.quaronia.utils.Log;

import java.util.Date;

/**
 * The periodic socket check: with the network up and the socket service not running, the
 * service is started again.
 */
public class CheckRunnable implements Runnable {

    private static final String TAG = "SocketCheck";

    private final SocketCheckManager manager;

    public CheckRunnable(SocketCheckManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Context context = SocketCheckManager.getContext(manager);
        if (context == null || !NetUtilHelper.isNetOk(context)) {
            return;
        }
        if (!NiceSocketConfigDelegate.getImpl().isSocketServiceOpen()) {
            // The time comes from the manager's shared date format, so every check logs in the
            // same style.
            String time = SocketCheckManager.getDateFormat(manager).format(new Date());
            Log.i(TAG, "socket service not running at " + time + ", starting it");
            // The same time string goes into both the log line and the start reason, so the two
            // can be matched.
            NiceSocketConfigDelegate.getImpl().startSocketService(false, "socket check " + time);
        }
    }
}
