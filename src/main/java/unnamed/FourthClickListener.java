package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeInviteActivity;

/**
 * A tap on the friends row, which opens the friend picker of TribeInviteActivity.
 */
public final class FourthClickListener implements View.OnClickListener {

    private final TribeInviteActivity activity;

    public FourthClickListener(TribeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openInviteFriends();
    }
}
