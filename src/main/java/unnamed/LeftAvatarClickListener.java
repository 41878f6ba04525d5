package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverVideoHeaderView_;
import com.quaronia.main.fragments.LowVersionFriendFragment_;
import com.quaronia.main.fragments.LowVersionFriendFragment;
import com.quaronia.main.data.enumerable.Friend;
import java.util.List;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class LeftAvatarClickListener implements View.OnClickListener {

    private final DiscoverVideoHeaderView_ owner;

    public LeftAvatarClickListener(DiscoverVideoHeaderView_ owner) {
        this.owner = owner;
    }

    /** The low-version find-friends screen's left avatar: the friend shown is passed over and the next one shown. */
    public LeftAvatarClickListener(LowVersionFriendFragment_ owner) {
        this.owner = null;
        this.lowVersionFragment = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.lowVersionFragment != null) {
            List<Friend> friends = LowVersionFriendFragment.getFriendList(this.lowVersionFragment);
            if (friends != null && !friends.isEmpty()) {
                friends.remove(0);
                this.lowVersionFragment.showFirstFriend();
            }
            return;
        }
        owner.onShowClick();
    }

    /** The low-version find-friends screen this serves instead (LowVersionFriendFragment). */
    private LowVersionFriendFragment lowVersionFragment;
}
