package unnamed;

import com.quaronia.main.fragments.FriendFragmentV2;

/**
 * The find-friends swipe guide: tilts the top card once to show it can be swiped, and records
 * that the guide was shown ("show_find_friend_guide").
 */
public final class GuideTask implements Runnable {

    private final FriendFragmentV2 fragment;

    public GuideTask(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isAdded()) {
            return;
        }
        try {
            FriendFragmentV2.animateTopCard(this.fragment);
            AppUtils.setConfig("show_find_friend_guide", "yes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
