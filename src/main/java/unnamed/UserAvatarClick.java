package unnamed;

import android.view.View;
import com.quaronia.main.views.RecommendUserThumbnailFourView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on: the user's tap goes to
 * onFollowClick, which hands the user to the card's listener (the user's page).
 */
public final class UserAvatarClick implements View.OnClickListener {

    private final RecommendUserThumbnailFourView_ owner;

    public UserAvatarClick(RecommendUserThumbnailFourView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onFollowClick();
    }
}
