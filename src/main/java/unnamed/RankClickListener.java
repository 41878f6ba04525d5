package unnamed;

import android.view.View;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.vertical.views.RecommandProductRankView_;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * Opens the profile of the ranked user when the avatar is tapped. A view with no data bound yet
 * does nothing.
 */
public final class RankClickListener implements View.OnClickListener {

    private final RecommandProductRankView_ owner;

    public RankClickListener(RecommandProductRankView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.data == null) {
            return;
        }
        User user = new User();
        user.uid = owner.data.userId;
        user.name = owner.data.userName;
        Router.handleUrl(Router.userUri(user), new ContextRouteHandler(v.getContext()));
    }
}
