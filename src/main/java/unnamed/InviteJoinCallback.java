package unnamed;

import android.widget.Toast;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.R;
import com.quaronia.main.tribe.activities.TribeListActivity;

import org.json.JSONObject;

/**
 * The answer of TribeListActivity's join by invite (TribeCreateParams.joinByInviteId): the joined
 * tribe ("data", a Tribe.Pojo) goes to TribeInviteTask with the invite's id; a failure is shown.
 */
public final class InviteJoinCallback extends AsyncHttpTaskJSONListener implements CommentListener {

    private final TribeListActivity activity;

    public InviteJoinCallback(TribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (json == null || json.optInt("code", -1) != 0 || data == null) {
            onError(new Exception("tribe join failed"));
            return;
        }
        TribeListActivity.postTribeInvite(activity, data.toString(), activity.tribeInviteId);
    }

    @Override
    public void onError(Throwable error) {
        Toast.makeText(activity, R.string.tribe_join_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
