package unnamed;

import android.view.View;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.tribe.activities.TribeSettingActivity;

/**
 * The confirm button of TribeSettingActivity's quit dialog: the user leaves the tribe (the last
 * member disbands it), and the screen closes telling the tribe screens of the change.
 */
public final class TribeQuitConfirmListener implements View.OnClickListener {

    private final TribeSettingActivity activity;

    public TribeQuitConfirmListener(TribeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ProfileApi().quitTribe(TribeSettingActivity.getSetting(activity).id, new ProfileApi.Callback() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> {
                    TribeSettingActivity.markChanged(activity, true);
                    activity.onBackPressed();
                });
            }

            @Override
            public void onError(Throwable error) {
                activity.runOnUiThread(() -> Toast.makeText(activity, R.string.tribe_upload_fail, Toast.LENGTH_SHORT).show());
            }
        });
    }
}
