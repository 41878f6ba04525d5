package unnamed;

import android.view.View;
import com.quaronia.main.tagdetail.view.TagAvatarWithRecommendView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class TitleClickListener implements View.OnClickListener {

    private final TagAvatarWithRecommendView_ owner;

    public TitleClickListener(TagAvatarWithRecommendView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTitleClick();
    }
}
