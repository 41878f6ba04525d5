package unnamed;

import android.view.View;
import com.quaronia.main.activities.FindFriendActivity;
import com.quaronia.main.fragments.FriendFragmentV2;
import com.quaronia.main.tagdetail.view.TagAvatarWithRecommendView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class TitleClickListener implements View.OnClickListener {

    private final TagAvatarWithRecommendView_ owner;
    private View.OnClickListener action;

    public TitleClickListener(TagAvatarWithRecommendView_ owner) {
        this.owner = owner;
    }

    /**
     * Title-bar friend icon of FindFriendActivity: opens the filter dialog of its friend list.
     */
    public TitleClickListener(FindFriendActivity activity) {
        this.owner = null;
        this.action = v -> ((FriendFragmentV2) FindFriendActivity.getFragment(activity)).showFilterDialog();
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.onClick(v);
            return;
        }
        owner.onTitleClick();
    }
}
