package unnamed;

import com.quaronia.main.fragments.FriendFragmentV2;

/**
 * The first find-friends guide, after the first page of cards: records that it was shown
 * ("key_find_friend_show_first_guide") and goes on to the swipe guide.
 */
public final class FirstGuideTask implements Runnable {

    private final FriendFragmentV2 fragment;

    public FirstGuideTask(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isAdded()) {
            return;
        }
        AppUtils.setConfig("key_find_friend_show_first_guide", "yes");
        FriendFragmentV2.showFindFriendGuide(this.fragment);
    }
}
