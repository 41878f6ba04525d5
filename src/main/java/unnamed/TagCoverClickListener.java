package unnamed;

import android.view.View;
import com.quaronia.main.feed.vertical.views.FeedRecommendTagView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class TagCoverClickListener implements View.OnClickListener {

    private final FeedRecommendTagView_ owner;

    public TagCoverClickListener(FeedRecommendTagView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTagClick();
    }
}
