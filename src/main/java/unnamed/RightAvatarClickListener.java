package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverVideoHeaderView_;
import com.quaronia.main.fragments.LowVersionFriendFragment_;
import com.quaronia.main.fragments.LowVersionFriendFragment;
import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.data.enumerable.Show;
import java.util.List;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class RightAvatarClickListener implements View.OnClickListener {

    private final DiscoverVideoHeaderView_ owner;

    public RightAvatarClickListener(DiscoverVideoHeaderView_ owner) {
        this.owner = owner;
    }

    /** The low-version find-friends screen's right avatar: a hi is said to the friend shown. */
    public RightAvatarClickListener(LowVersionFriendFragment_ owner) {
        this.owner = null;
        this.lowVersionFragment = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.lowVersionFragment != null) {
            List<Friend> friends = LowVersionFriendFragment.getFriendList(this.lowVersionFragment);
            if (friends != null && !friends.isEmpty() && friends.get(0).show != null && friends.get(0).show.user != null) {
                Show show = friends.get(0).show;
                this.lowVersionFragment.sendSayHello(show,
                        this.lowVersionFragment.getString(com.quaronia.main.R.string.chat_say_hi), String.valueOf(show.user.uid));
            }
            return;
        }
        owner.onShowClick();
    }

    /** The low-version find-friends screen this serves instead (LowVersionFriendFragment). */
    private LowVersionFriendFragment lowVersionFragment;
}
