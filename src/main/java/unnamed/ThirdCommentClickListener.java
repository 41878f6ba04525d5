package unnamed;

import android.view.View;
import com.quaronia.main.feed.vertical.views.IndexCommentsView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ThirdCommentClickListener implements View.OnClickListener {

    private final IndexCommentsView_ owner;

    public ThirdCommentClickListener(IndexCommentsView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onCommentClick(v);
    }
}
