package unnamed;

import android.view.View;

import com.quaronia.main.tribe.views.TribeFeedCommentView_;
import com.quaronia.main.views.CommentItemView;

/**
 * Avatar of a comment row: opens the commenter through the row's feed listener.
 */
public final class CommentAvatarClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public CommentAvatarClickListener(TribeFeedCommentView_ owner) {
        this.action = v -> {
            if (owner.listener != null && owner.comment != null && owner.comment.user != null) {
                owner.listener.onUserClick(owner.comment.user);
            }
        };
    }

    /**
     * Avatar of a feed item's comment row: opens the commenter through the row's feed listener.
     */
    public CommentAvatarClickListener(CommentItemView owner) {
        this.action = v -> {
            FeedItemListener listener = owner.listenerRef != null ? owner.listenerRef.get() : null;
            if (listener != null && owner.comment != null && owner.comment.user != null) {
                listener.onUserClick(owner.comment.user);
            }
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
