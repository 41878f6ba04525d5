/*
 * Routes the fragment's row taps through Router, resolving a Context from the fragment's weak
 * activity reference on each tap. Taps that arrive after the host is gone are dropped. Avatar and
 * name taps reuse the user tap, and image and follow taps do nothing here.
 */
package unnamed;

import android.content.Context;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.LikeRecommendUserFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * LikeRecommendUserFragment's row taps: a user, avatar or name opens the user's page, a post
 * opens the post, from the host activity while it is alive.
 */
public class ListCallbackImpl implements ListCallback {

    private final LikeRecommendUserFragment fragment;

    public ListCallbackImpl(LikeRecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null when the reference is missing, cleared, or holds something other than a
     * Context, so every caller checks before routing.
     */
    private Context host() {
        WeakReference ref = LikeRecommendUserFragment.getActivityRef(fragment);
        Object host = ref == null ? null : ref.get();
        return host instanceof Context ? (Context) host : null;
    }

    @Override
    public void onUserClick(User user) {
        Context context = host();
        // Without a host the tap is ignored, not queued.
        if (context != null) {
            Router.handleUrl(Router.userUri(user), new ContextRouteHandler(context));
        }
    }

    @Override
    public void onAvatarClick(User user) {
        onUserClick(user);
    }

    @Override
    public void onNameClick(User user) {
        onUserClick(user);
    }

    @Override
    public void onShowClick(Show show) {
        Context context = host();
        if (context != null) {
            // The post is opened with null as the middle argument and CommentMode.NORMAL.
            Router.handleUrl(Router.showUri(show, null, CommentMode.NORMAL), new ContextRouteHandler(context));
        }
    }

    /**
     * Image taps are not routed from this list.
     */
    @Override
    public void onImagesClick(List<Image> images, int initIndex) {
    }

    @Override
    public void onFollowRequested() {
    }
}
