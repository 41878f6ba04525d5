package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.events.TribeListRefreshEvent;
import com.quaronia.main.tribe.activities.TribeFeedActivity_;
import com.quaronia.main.tribe.activities.TribeListActivity;
import com.quaronia.main.tribe.data.Tribe;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs on the main thread once TribeListActivity's invite is joined: the invite is spent (the next
 * resume doesn't join again), the tribe list reloads with the joined tribe, and its feed opens.
 * params is the joined tribe as the server gave it (Tribe.Pojo JSON).
 */
public final class TribeInviteTask implements Runnable {

    private final TribeListActivity activity;
    private final String params;
    private final String inviteId;

    public TribeInviteTask(TribeListActivity activity, String params, String inviteId) {
        this.activity = activity;
        this.params = params;
        this.inviteId = inviteId;
    }

    @Override
    public void run() {
        if (inviteId != null && inviteId.equals(activity.tribeInviteId)) {
            activity.tribeInviteId = "";
        }
        EventBus.getDefault().post(new TribeListRefreshEvent());
        try {
            Tribe tribe = Tribe.fromPojo(LoganSquare.parse(params, Tribe.Pojo.class));
            TribeFeedActivity_.createIntentBuilder(activity).setCid(tribe.tid).startForResult(-1);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
