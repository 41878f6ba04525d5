package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quaronia.socket.core.SocketCheckManager;

/**
 * The timer of SocketCheckManager: message 101 runs the check and schedules the next one.
 */
public class CheckHandler extends Handler {

    private final SocketCheckManager manager;

    public CheckHandler(SocketCheckManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 101) {
            SocketCheckManager.runCheckAndReschedule(manager);
        }
    }
}
