package unnamed;

import com.quaronia.main.chat.activity.PaperPlaneDetailActivity;
import com.quaronia.main.chat.fragment.PaperPlaneDetailFragment;

import org.json.JSONObject;

/**
 * The answer to opening a paper plane's detail: a plane that can be answered lets its picture take
 * the answer's place; one that has flown away (expired, or answered already) shows the "too late"
 * tip.
 */
public final class BottleDetailCallback implements ApiRequest.Listener {

    private final PaperPlaneDetailActivity activity;

    public BottleDetailCallback(PaperPlaneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject result) {
        activity.runOnUiThread(() -> {
            PaperPlaneDetailFragment fragment = PaperPlaneDetailActivity.getDetailFragment(activity);
            if (fragment != null && fragment.getView() != null) {
                fragment.enableTouch();
            }
        });
    }

    @Override
    public void onError(Throwable error) {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                PaperPlaneDetailActivity.showTipDialog(activity);
            }
        });
    }
}
