package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.tribe.activities.CreateTribeActivity;

import org.json.JSONObject;

/**
 * The outcome of creating a tribe: the creating screen stops loading and closes once the server
 * holds the new tribe; on an error it stays open.
 */
public final class CreateTribeListener extends AsyncHttpTaskJSONListener {

    private final CreateTribeActivity activity;

    public CreateTribeListener(CreateTribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            activity.finish();
        });
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        activity.runOnUiThread(activity::dismissProgressDialogOnUi);
    }
}
