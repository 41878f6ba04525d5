package unnamed;

import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.tribe.activities.TribeSettingActivity;

/**
 * The tribe's new cover (icon) picture stored: TribeSettingActivity counts as changed and shows the tribe
 * again; a failure gets a toast.
 */
public final class CoverUploadCallback implements ProfileApi.Callback {

    private final TribeSettingActivity activity;

    public CoverUploadCallback(TribeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(() -> {
            TribeSettingActivity.markChanged(activity, true);
            TribeSettingActivity.reloadSetting(activity);
        });
    }

    @Override
    public void onError(Throwable error) {
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.tribe_upload_fail, Toast.LENGTH_SHORT).show());
    }
}
