package unnamed;

import android.content.Context;

import com.quaronia.socket.core.NiceSocketService;

/**
 * Asks the running NiceSocketService's delegate for the socket hosts (startHostLoad keeps to one
 * load at a time). Nothing happens while the service is not running or has no delegate.
 */
public class HostLoadTask implements Runnable {

    @Override
    public void run() {
        Context context = NiceSocketService.getServiceContext();
        if (context instanceof NiceSocketService && NiceSocketService.getDelegate() != null) {
            NiceSocketService.startHostLoad((NiceSocketService) context);
        }
    }
}
