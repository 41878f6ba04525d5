package unnamed;

import com.quaronia.main.live.data.LivePermissionPrvdr$4;

import org.json.JSONObject;

/**
 * Reads a live permission reply on the main thread: a code other than 0 (or no code) goes to the
 * listener's error callback.
 */
public final class PermissionResultTask implements Runnable {
    private final LivePermissionPrvdr$4 listener;
    private final JSONObject result;

    public PermissionResultTask(LivePermissionPrvdr$4 listener, JSONObject result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        int code = result == null ? -1 : result.optInt("code", -1);
        if (code != 0 && listener.callback != null) {
            listener.callback.onError(new Exception("Error code:" + code));
        }
    }
}
