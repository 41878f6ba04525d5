package unnamed;

import com.quaronia.main.activities.FashionPickCommentActivity;

import java.lang.ref.WeakReference;

/**
 * The goods comment screen's answer to a posted comment: the screen lets go of its comment input.
 */
public final class CommentCallback {

    private final WeakReference<FashionPickCommentActivity> activityRef;

    public CommentCallback(FashionPickCommentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void onCommentSent() {
        FashionPickCommentActivity activity = activityRef.get();
        if (activity != null) {
            FashionPickCommentActivity.clearCommentView(activity, FashionPickCommentActivity.getCommentView(activity));
        }
    }
}
