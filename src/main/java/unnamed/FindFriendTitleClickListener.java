package unnamed;

import android.view.View;
import com.quaronia.main.activities.FindFriendActivity;
import com.quaronia.main.fragments.FriendFragmentV2;

/**
 * Title-bar friend icon of FindFriendActivity: opens the filter dialog of its friend list.
 */
public final class FindFriendTitleClickListener implements View.OnClickListener {

    private final FindFriendActivity activity;

    public FindFriendTitleClickListener(FindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((FriendFragmentV2) FindFriendActivity.getFragment(activity)).showFilterDialog();
    }
}
