package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverFriendsView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ContentClickListener implements View.OnClickListener {

    private final DiscoverFriendsView_ owner;

    public ContentClickListener(DiscoverFriendsView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onContentClick();
    }
}
