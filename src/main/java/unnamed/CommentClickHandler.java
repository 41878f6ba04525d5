/*
 * One handler serves all comment rows of a TribeFeedItemView. On a tap it reads the item's show
 * and action listener, then asks the listener to open that show in MAKE_COMMENT mode, aimed at the
 * tapped comment's id.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.tribe.views.TribeFeedCommentView;
import com.quaronia.main.tribe.views.TribeFeedItemView;

/**
 * A comment under a tribe feed row: a tap opens the post to answer that comment.
 */
public final class CommentClickHandler implements View.OnClickListener {

    private final TribeFeedItemView view;

    public CommentClickHandler(TribeFeedItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Show show = TribeFeedItemView.getShow(view);
        FeedActionListener listener = TribeFeedItemView.getListener(view);
        // The tap is dropped when the item has no show or listener, or when the clicked view is
        // not a comment row holding a comment.
        if (show == null || listener == null || !(v instanceof TribeFeedCommentView)
                || ((TribeFeedCommentView) v).comment == null) {
            return;
        }
        listener.onShowComment(show, CommentMode.MAKE_COMMENT, ((TribeFeedCommentView) v).comment.id);
    }
}
