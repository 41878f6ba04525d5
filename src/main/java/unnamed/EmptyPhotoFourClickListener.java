package unnamed;

import android.view.View;
import com.quaronia.main.feed.vertical.views.EmptyFeedRecommendUserView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class EmptyPhotoFourClickListener implements View.OnClickListener {

    private final EmptyFeedRecommendUserView_ owner;

    public EmptyPhotoFourClickListener(EmptyFeedRecommendUserView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onPhotoClick(v);
    }
}
