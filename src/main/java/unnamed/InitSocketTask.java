package unnamed;

import com.quaronia.socket.core.NiceSocketService;

/**
 * Starts the service's connection: without a host the hosts are loaded first (the load's success
 * asks again), otherwise the connection is opened.
 */
public class InitSocketTask implements Runnable {

    private final NiceSocketService service;

    public InitSocketTask(NiceSocketService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (NiceSocketService.getHost() == null) {
            if (NiceSocketService.getDelegate() != null) {
                NiceSocketService.startHostLoad(service);
            }
        } else if (NiceSocketService.isClose()) {
            NiceSocketService.openConnection();
        }
    }
}
