package unnamed;

import android.view.View;

import com.quaronia.main.views.RecommendUserThumbnailFourView_;

/**
 * The avatar of a recommended user's thumbnail card: a tap hands the user to the card's listener
 * (onFollowClick does that), as the follow button does.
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
