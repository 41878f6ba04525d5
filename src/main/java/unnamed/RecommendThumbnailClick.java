/*
 * Finds which thumbnail of a RecommendThumbnailView was tapped by matching the clicked view
 * against the row's weakly held thumbnail list. It then routes the matching picture's click action
 * through Router with the row's context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.data.enumerable.ActionPic;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.RecommendThumbnailView;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Tap on a thumbnail of a recommend row: routes the picture's click action.
 */
public final class RecommendThumbnailClick implements View.OnClickListener {

    private final RecommendThumbnailView view;

    public RecommendThumbnailClick(RecommendThumbnailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        List pics = RecommendThumbnailView.getPicList(view);
        List thumbs = RecommendThumbnailView.getThumbRefs(view);
        WeakReference contextRef = RecommendThumbnailView.getContextRef(view);
        Context context = contextRef != null ? (Context) contextRef.get() : null;
        if (pics == null || thumbs == null || context == null) {
            return;
        }
        // Thumbnails and pictures are paired by index, so the loop stops at the shorter list, and
        // a thumbnail with no picture at its index is never matched.
        for (int i = 0; i < thumbs.size() && i < pics.size(); i++) {
            // This is an identity comparison: the tapped view must be the very object the row
            // stored, and a cleared reference never matches.
            if (((WeakReference) thumbs.get(i)).get() == v) {
                String action = ((ActionPic) pics.get(i)).clickAction;
                if (!TextUtils.isEmpty(action)) {
                    Router.handleUrl(Uri.parse(action), new ContextRouteHandler(context));
                }
                // Stops at the first match even when its action is empty, so an empty action
                // simply does nothing.
                return;
            }
        }
    }
}
