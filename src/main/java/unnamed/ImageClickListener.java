package unnamed;

import android.view.View;
import com.quaronia.main.activities.OperationActivity_;
import com.quaronia.main.discovery.views.DiscoverFriendsView;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class ImageClickListener implements View.OnClickListener, OnSingleClickListener {

    private final View.OnClickListener action;

    public ImageClickListener(OperationActivity_ owner) {
        this.action = v -> owner.openLink();
    }

    /** Image group of a recommended-user card: a tap on any image opens the user, as the card body does. */
    public ImageClickListener(DiscoverFriendsView owner) {
        this.action = v -> owner.onContentClick();
    }

    @Override
    public void onSingleClick(int position) {
        action.onClick(null);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
