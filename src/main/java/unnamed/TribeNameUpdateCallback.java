package unnamed;

import android.widget.Toast;

import com.quaronia.common.events.TribeProfileCompleteEvent;
import com.quaronia.main.tribe.activities.TribeProfileCompleteActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Outcome of TribeProfileCompleteActivity's name update: on success the tribe takes the typed name
 * (an empty box kept the old one), the profile counts as completed and the screen closes.
 */
public final class TribeNameUpdateCallback implements ProfileApi.Callback {

    private final TribeProfileCompleteActivity activity;
    private final String name;

    public TribeNameUpdateCallback(TribeProfileCompleteActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            if (name != null && name.length() != 0) {
                activity.tribe.name = name;
            }
            TribeProfileCompleteActivity.markSubmitted(activity, true);
            EventBus.getDefault().post(new TribeProfileCompleteEvent());
            activity.finish();
        });
    }

    @Override
    public void onError(Throwable error) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            Toast.makeText(activity, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
        });
    }
}
