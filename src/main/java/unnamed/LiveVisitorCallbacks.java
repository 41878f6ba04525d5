package unnamed;

import com.quaronia.main.live.view.data.LiveUser;

/**
 * Holds the listener the live visitor replies (com.quaronia.main.live.data.LiveVisitorPrvdr$2, $3)
 * report success to: a plain success, or the visitor with its block state filled in.
 */
public class LiveVisitorCallbacks {
    public Listener listener;

    public interface Listener {
        void onSuccess();

        void onSuccess(LiveUser user);
    }
}
