/*
 * Each reply is handled on the UI thread, whichever thread delivers it. onAdded builds a
 * TribeSetting.Tag from the reply data, appends it to the activity's setting and refreshes the
 * adapter. onFailed shows a network error toast.
 */
package unnamed;

import android.widget.Toast;

import com.quaronia.main.tribe.activities.TribeTagEditActivity;
import com.quaronia.main.tribe.data.TribeSetting;

import org.json.JSONObject;

/**
 * Puts a tag that "club/addTag" added into TribeTagEditActivity's list, which then counts as
 * changed for the screen that opened it.
 */
public final class AddTagHandler {

    private final TribeTagEditActivity activity;

    public AddTagHandler(TribeTagEditActivity activity) {
        this.activity = activity;
    }

    public void onAdded(JSONObject data) {
        activity.runOnUiThread(() -> {
            // Null data still marks the result changed and refreshes the list, only without a new
            // tag.
            if (data != null) {
                TribeSetting.Tag tag = new TribeSetting.Tag();
                // A missing key falls back to the optLong and optString defaults instead of
                // throwing.
                tag.id = data.optLong("id");
                tag.name = data.optString("name");
                TribeTagEditActivity.getSetting(activity).tags.add(tag);
            }
            TribeTagEditActivity.markResultChanged(true);
            TribeTagEditActivity.getAdapter(activity).notifyDataSetChanged();
        });
    }

    public void onFailed() {
        activity.runOnUiThread(() -> Toast.makeText(activity, com.quaronia.main.R.string.network_error, Toast.LENGTH_SHORT).show());
    }
}
