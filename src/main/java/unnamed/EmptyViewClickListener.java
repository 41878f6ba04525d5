package unnamed;

import android.view.View;
import com.quaronia.main.feed.vertical.views.EmptyFeedRecommendUserView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on: the background of the card opens the user, as the title does.
 */
public final class EmptyViewClickListener implements View.OnClickListener {

    private final EmptyFeedRecommendUserView_ owner;

    public EmptyViewClickListener(EmptyFeedRecommendUserView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTitleClick();
    }
}
