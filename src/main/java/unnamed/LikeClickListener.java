package unnamed;

import android.view.View;
import com.quaronia.main.tagdetail.view.TagAvatarWithRecommendView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class LikeClickListener implements View.OnClickListener {

    private final TagAvatarWithRecommendView_ owner;

    public LikeClickListener(TagAvatarWithRecommendView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onLikeClick();
    }
}
