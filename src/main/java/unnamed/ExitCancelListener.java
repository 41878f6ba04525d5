package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribePraiseSettingActivity;

/**
 * The cancel side of TribePraiseSettingActivity's unsaved-changes dialog: leaves without saving.
 */
public final class ExitCancelListener implements View.OnClickListener {

    private final TribePraiseSettingActivity activity;

    public ExitCancelListener(TribePraiseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
