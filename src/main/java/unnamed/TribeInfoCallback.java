/*
 * Applies a loaded tribe setting to TribeSettingActivity on the main thread. The progress dialog
 * closes first, then the setting is stored and the views are refreshed. On failure only the dialog
 * closes, and the earlier setting and views stay as they were.
 */
package unnamed;

import com.quaronia.main.tribe.activities.TribeSettingActivity;
import com.quaronia.main.tribe.data.TribeSetting;

/**
 * The tribe loaded for TribeSettingActivity: the screen keeps it and shows it.
 */
public final class TribeInfoCallback implements ProfileApi.SettingCallback {

    private final TribeSettingActivity activity;

    public TribeInfoCallback(TribeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(TribeSetting setting) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            TribeSettingActivity.setSetting(activity, setting);
            TribeSettingActivity.refreshViews(activity);
        });
    }

    @Override
    public void onError(Throwable error) {
        activity.runOnUiThread(activity::dismissProgressDialogOnUi);
    }
}
