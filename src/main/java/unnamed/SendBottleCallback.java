package unnamed;

import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.chat.activity.PaperPlaneCameraActivity_;

import org.json.JSONObject;

/**
 * The answer to turning on sending paper planes (chat_bottle_on): once on, the plane's camera
 * opens to take the photo that is sent; an error is shown.
 */
public final class SendBottleCallback implements ApiRequest.Listener {

    private final PaperPlaneActivity activity;

    public SendBottleCallback(PaperPlaneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject result) {
        activity.runOnUiThread(() -> PaperPlaneCameraActivity_.createIntentBuilder(activity).start());
    }

    @Override
    public void onError(Throwable error) {
        activity.chatBottleOn = false;
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show());
    }
}
