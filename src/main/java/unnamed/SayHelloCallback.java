package unnamed;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.LowVersionFriendFragment;
import com.quaronia.main.views.SayHelloView;

/**
 * The low-version find-friends screen's friend card (LowVersionFriendFragment): a hi is sent to
 * the friend shown; a friend passed over leaves the list and the next one is shown (a new page
 * loads once the list is empty).
 */
public final class SayHelloCallback implements SayHelloView.Listener {

    private final LowVersionFriendFragment fragment;

    public SayHelloCallback(LowVersionFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSayHello(Friend friend, String words) {
        if (friend.show != null && friend.show.user != null) {
            this.fragment.sendSayHello(friend.show, words, String.valueOf(friend.show.user.uid));
        }
    }

    @Override
    public void onSkip(Friend friend) {
        LowVersionFriendFragment.getFriendList(this.fragment).remove(friend);
        this.fragment.showFirstFriend();
    }
}
