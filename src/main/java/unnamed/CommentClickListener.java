package unnamed;

import android.view.View;
import com.quaronia.main.views.CommentItemView;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class CommentClickListener implements View.OnClickListener {

    private final CommentItemView item;

    /**
     * A comment row of a feed item: a tap opens the commenter through the row's feed listener.
     */
    public CommentClickListener(CommentItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.onClick(v);
            return;
        }
        FeedItemListener listener = item.listenerRef != null ? item.listenerRef.get() : null;
        if (listener != null && item.comment != null && item.comment.user != null) {
            listener.onUserClick(item.comment.user);
        }
    }

    private View.OnClickListener action;

    /** The comment button of a trend goods show cell: the host screen opens the show, comments below it. */
    public CommentClickListener(com.quaronia.main.views.trendgoodsview.TrendGoodsShowView_ cell) {
        this.item = null;
        this.action = v -> {
            if (cell.listenerRef != null && cell.listenerRef.get() != null && cell.show != null) {
                cell.listenerRef.get().onShowClicked(cell.show);
            }
        };
    }
}
