package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.views.LiveView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class LiveNameClickListener implements View.OnClickListener {

    private final LiveView_ owner;

    public LiveNameClickListener(LiveView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onAvatarClick();
    }
}
