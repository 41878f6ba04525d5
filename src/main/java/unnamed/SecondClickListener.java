package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeInviteActivity;

/**
 * A tap on the second invite mode row (WeChat) of TribeInviteActivity.
 */
public final class SecondClickListener implements View.OnClickListener {

    private final TribeInviteActivity activity;

    public SecondClickListener(TribeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestModeTwo();
    }
}
