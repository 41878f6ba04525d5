package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeInviteActivity;

/**
 * A tap on the first invite mode row (QQ) of TribeInviteActivity.
 */
public final class FirstClickListener implements View.OnClickListener {

    private final TribeInviteActivity activity;

    public FirstClickListener(TribeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestModeOne();
    }
}
