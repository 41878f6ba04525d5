package unnamed;

import android.view.View;
import com.quaronia.main.feed.vertical.views.IndexCommentsView_;

/**
 * Runs the owner's @LongClick method on each long click of the view it is set on.
 */
public final class SecondCommentLongClickListener implements View.OnLongClickListener {

    private final IndexCommentsView_ owner;

    public SecondCommentLongClickListener(IndexCommentsView_ owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.onCommentLongClick(v);
        return true;
    }
}
