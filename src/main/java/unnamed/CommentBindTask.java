/*
 * When run, copies the view's current comment into its avatar and text child, reading the comment
 * at that moment, so a posted task shows whatever the view holds when it runs.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.tribe.views.TribeFeedCommentView;

/**
 * Shows a tribe feed comment row's comment: the commenter's avatar and the comment text.
 */
public final class CommentBindTask implements Runnable {

    private final TribeFeedCommentView view;

    public CommentBindTask(TribeFeedCommentView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Comment comment = view.comment;
        if (comment == null) {
            return;
        }
        // A comment without a user leaves the avatar showing its earlier data.
        if (view.avatar != null && comment.user != null) {
            view.avatar.setData(comment.user);
        }
        if (view.textView != null) {
            view.textView.setText(comment.content);
        }
    }
}
