package unnamed;

import com.quaronia.main.live.view.data.LiveAudiencesTaskListener;
import com.quaronia.main.live.view.data.LiveUser;

import java.util.List;

/**
 * Hands a live's audience list, built off the main thread, to the task listener's listener.
 */
public final class LiveAudiencesCallbackTask implements Runnable {
    private final LiveAudiencesTaskListener listener;
    private final List<LiveUser> audiences;

    public LiveAudiencesCallbackTask(LiveAudiencesTaskListener listener, List<LiveUser> audiences) {
        this.listener = listener;
        this.audiences = audiences;
    }

    @Override
    public void run() {
        listener.onLiveAudiencesListener.onLiveAudiences(audiences);
    }
}
