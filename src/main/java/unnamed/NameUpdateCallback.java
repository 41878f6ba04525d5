package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.tribe.activities.ChangeTribeNameActivity;

/**
 * Result of saving the tribe's new name: success closes the screen with RESULT_OK (the settings
 * screen then reloads); failure keeps it open with a toast.
 */
public final class NameUpdateCallback implements ProfileApi.Callback {

    private final ChangeTribeNameActivity activity;

    public NameUpdateCallback(ChangeTribeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }

    @Override
    public void onError(Throwable error) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            Toast.makeText(activity, R.string.operate_failed, Toast.LENGTH_SHORT).show();
        });
    }
}
