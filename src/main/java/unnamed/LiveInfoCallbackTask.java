package unnamed;

import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.pojo.LiveInfoResponsePojo;
import com.quaronia.main.live.view.data.LiveInfoTaskListener;

/**
 * Hands a "live/info" reply to the task listener's listener on the main thread: code 0 with data
 * gives the Live, anything else (no reply, another code, a bad pojo) gives an error.
 */
public final class LiveInfoCallbackTask implements Runnable {
    private final LiveInfoTaskListener listener;
    private final LiveInfoResponsePojo result;

    public LiveInfoCallbackTask(LiveInfoTaskListener listener, LiveInfoResponsePojo result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        if (listener.listener == null) {
            return;
        }
        Live live = null;
        if (result != null && result.code == 0 && result.data != null) {
            try {
                live = Live.fromPojo(result.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (live != null) {
            listener.listener.onLiveInfo(live);
        } else {
            listener.listener.onLiveInfoError();
        }
    }
}
