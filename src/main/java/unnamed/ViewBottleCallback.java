package unnamed;

import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.chat.fragment.PaperPlaneInboxFragment_;

import org.json.JSONObject;

/**
 * The answer to turning on viewing paper planes (chat_bottle_view): once on, the inbox of planes
 * is shown; an error is shown.
 */
public final class ViewBottleCallback implements ApiRequest.Listener {

    private final PaperPlaneActivity activity;

    public ViewBottleCallback(PaperPlaneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject result) {
        activity.runOnUiThread(() -> activity.showFragment(PaperPlaneInboxFragment_.builder().build(), false));
    }

    @Override
    public void onError(Throwable error) {
        activity.chatBottleViewOn = false;
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show());
    }
}
