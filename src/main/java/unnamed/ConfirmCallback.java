package unnamed;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.tribe.activities.TribeInviteActivity;

/**
 * "Keep it" of a new tribe's invite screen confirm dialog: the tribe stays as it is and the
 * screen closes.
 */
public final class ConfirmCallback implements View.OnClickListener {

    private final TribeInviteActivity activity;

    public ConfirmCallback(TribeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
