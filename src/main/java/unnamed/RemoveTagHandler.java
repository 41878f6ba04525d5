/*
 * Applies the outcome of a tag removal on the UI thread. On success it drops each tag with the
 * removed id from the activity's setting, flags the result as changed and refreshes the list; on
 * failure it shows the network error.
 */
package unnamed;

import android.widget.Toast;

import com.quaronia.main.tribe.activities.TribeTagEditActivity;
import com.quaronia.main.tribe.data.TribeSetting;

import java.util.Iterator;

/**
 * Takes a tag that "club/removeTag" removed out of TribeTagEditActivity's list, which then counts
 * as changed for the screen that opened it.
 */
public final class RemoveTagHandler {

    private final TribeTagEditActivity activity;

    public RemoveTagHandler(TribeTagEditActivity activity) {
        this.activity = activity;
    }

    public void onRemoved(long tagId) {
        activity.runOnUiThread(() -> {
            // The iterator's own remove lets the list change while it is walked, and every
            // matching tag is removed, not only the first.
            Iterator<TribeSetting.Tag> it = TribeTagEditActivity.getSetting(activity).tags.iterator();
            while (it.hasNext()) {
                if (it.next().id == tagId) {
                    it.remove();
                }
            }
            TribeTagEditActivity.markResultChanged(true);
            TribeTagEditActivity.getAdapter(activity).notifyDataSetChanged();
        });
    }

    public void onFailed() {
        activity.runOnUiThread(() -> Toast.makeText(activity, com.quaronia.main.R.string.network_error, Toast.LENGTH_SHORT).show());
    }
}
