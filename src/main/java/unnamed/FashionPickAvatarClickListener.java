package unnamed;

import android.view.View;

import com.quaronia.main.feed.sideslip.nodetail.views.FashionPickCommentView_;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * Opens the profile of the comment's author when the avatar is tapped. A row with no comment
 * bound yet does nothing.
 */
public final class FashionPickAvatarClickListener implements View.OnClickListener {

    private final FashionPickCommentView_ owner;

    public FashionPickAvatarClickListener(FashionPickCommentView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.comment == null || owner.comment.userInfo == null) {
            return;
        }
        Router.handleUrl(Router.userUri(owner.comment.userInfo), new ContextRouteHandler(v.getContext()));
    }
}
