package unnamed;

import com.quaronia.main.fragments.FriendFragmentV2;
import com.quaronia.main.fragments.FriendFragment;

/**
 * The find-friends swipe guide: tilts the top card once to show it can be swiped, and records
 * that the guide was shown ("show_find_friend_guide").
 */
public final class GuideTask implements Runnable {

    private final FriendFragmentV2 fragment;

    public GuideTask(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    /** The older screen's guide (FriendFragment): the same tilt; both of its guide keys are marked shown. */
    public GuideTask(FriendFragment fragment) {
        this.fragment = null;
        this.friendFragment = fragment;
    }

    @Override
    public void run() {
        if (this.friendFragment != null) {
            if (!this.friendFragment.isAdded()) {
                return;
            }
            try {
                FriendFragment.playRotateAnimation(this.friendFragment);
                AppPrefs.put("show_find_friend_guide", "yes");
                AppPrefs.put("key_find_friend_show_first_guide", "yes");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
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

    /** The older find-friends screen this serves instead (FriendFragment). */
    private FriendFragment friendFragment;
}
