package unnamed;

import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.tribe.activities.TribePraiseSettingActivity;

/**
 * Outcome of TribePraiseSettingActivity's save: on success the settings count as changed and the
 * screen closes with RESULT_OK; a failure is shown and the screen stays.
 */
public final class SaveSettingsListener implements ProfileApi.Callback {

    private final TribePraiseSettingActivity activity;

    public SaveSettingsListener(TribePraiseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(() -> {
            TribePraiseSettingActivity.markChanged(activity, true);
            TribePraiseSettingActivity.checkAndExit(activity);
        });
    }

    @Override
    public void onError(Throwable error) {
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show());
    }
}
