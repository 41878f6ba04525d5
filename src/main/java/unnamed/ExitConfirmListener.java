/*
 * The confirm click passes the held activity to TribePraiseSettingActivity's static save and does
 * nothing else.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribePraiseSettingActivity;

/**
 * The confirm side of TribePraiseSettingActivity's unsaved-changes dialog: saves the settings.
 */
public final class ExitConfirmListener implements View.OnClickListener {

    private final TribePraiseSettingActivity activity;

    public ExitConfirmListener(TribePraiseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity is not finished here, unlike the cancel side.
        TribePraiseSettingActivity.save(activity);
    }
}
