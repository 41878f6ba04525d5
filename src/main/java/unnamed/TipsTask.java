package unnamed;

import android.widget.Toast;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.LowVersionFriendFragment;

import java.util.Iterator;

/**
 * After a hi from the low-version find-friends screen (LowVersionFriendFragment), on the main
 * thread: the tips are shown, the friend of the show leaves the list and the next one is shown.
 */
public final class TipsTask implements Runnable {

    private final LowVersionFriendFragment fragment;
    private final String tips;
    private final Show show;

    public TipsTask(LowVersionFriendFragment fragment, String tips, Show show) {
        this.fragment = fragment;
        this.tips = tips;
        this.show = show;
    }

    @Override
    public void run() {
        HandlerUtils.runOnMain(() -> {
            if (!this.fragment.isAdded()) {
                return;
            }
            Toast.makeText(this.fragment.getActivity(), this.tips, Toast.LENGTH_SHORT).show();
            Iterator<Friend> friends = LowVersionFriendFragment.getFriendList(this.fragment).iterator();
            while (friends.hasNext()) {
                Friend friend = friends.next();
                if (friend.show != null && friend.show.id == this.show.id) {
                    friends.remove();
                }
            }
            this.fragment.showFirstFriend();
        });
    }
}
