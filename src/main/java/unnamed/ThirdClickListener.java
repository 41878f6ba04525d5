package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeInviteActivity;

/**
 * A tap on the third invite mode row (copy link) of TribeInviteActivity.
 */
public final class ThirdClickListener implements View.OnClickListener {

    private final TribeInviteActivity activity;

    public ThirdClickListener(TribeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestModeThree();
    }
}
