/*
 * Routes the result of a find-friends page to one of three screens: FriendFragmentV2,
 * FriendFragment or LowVersionFriendFragment. Each constructor fills exactly one screen reference.
 * onFriendsLoaded and onError test the low-version and older screens first, then fall back to the
 * V2 screen. For each screen the next-page cursor is stored, the loading indicators stop and the
 * cards are filled; a failure only stops the indicators.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.FriendFragmentV2;

import java.util.List;
import com.quaronia.main.fragments.LowVersionFriendFragment;
import com.quaronia.main.fragments.FriendFragment;

/**
 * Outcome of a "social/findFriends" page for FriendFragmentV2: the next key is kept, the spinner
 * goes and the cards are filled (a refresh replaces them). A failure only ends the loading.
 */
public final class FindFriendsCallback implements RequestListener {

    private final FriendFragmentV2 fragment;
    /**
     * True when the page replaces the cards instead of appending to them; it also decides whether
     * a first-run guide may be shown.
     */
    private final boolean needRefresh;

    public FindFriendsCallback(FriendFragmentV2 fragment, boolean needRefresh) {
        this.fragment = fragment;
        this.needRefresh = needRefresh;
    }

    public FindFriendsCallback(FriendFragment fragment, boolean needRefresh) {
        this.fragment = null;
        this.needRefresh = needRefresh;
        this.friendFragment = fragment;
    }

    /**
     * The low-version screen always treats a page as a refresh.
     */
    public FindFriendsCallback(LowVersionFriendFragment fragment) {
        this.fragment = null;
        this.needRefresh = true;
        this.lowVersionFragment = fragment;
    }

    public void onFriendsLoaded(List<Friend> friends, String nextKey) {
        if (this.lowVersionFragment != null) {
            // A missing next key is stored as an empty string, never as null.
            LowVersionFriendFragment.setCursor(this.lowVersionFragment, nextKey == null ? "" : nextKey);
            LowVersionFriendFragment.stopLoading(this.lowVersionFragment);
            LowVersionFriendFragment.onFriendsLoaded(this.lowVersionFragment, friends);
            return;
        }
        if (this.friendFragment != null) {
            FriendFragment.setPageCursor(this.friendFragment, nextKey == null ? "" : nextKey);
            FriendFragment.setRefreshing(this.friendFragment, false);
            FriendFragment.stopLoading(this.friendFragment);
            FriendFragment.onCardsLoaded(this.friendFragment, friends, this.needRefresh);
            // The guide is offered only after a refresh that actually returned friends; an empty
            // first page or a later page skips it.
            if (this.needRefresh && !friends.isEmpty()) {
                FriendFragment.showGuideIfNeeded(this.friendFragment);
            }
            return;
        }
        FriendFragmentV2.setNextKey(this.fragment, nextKey == null ? "" : nextKey);
        FriendFragmentV2.setRefreshing(this.fragment, false);
        FriendFragmentV2.showContentView(this.fragment);
        FriendFragmentV2.onFriendsLoaded(this.fragment, friends, this.needRefresh);
        if (this.needRefresh && !friends.isEmpty()) {
            FriendFragmentV2.showFirstGuide(this.fragment);
        }
    }

    @Override
    public void onError(Throwable e) {
        // No screen shows the error; loading only stops, so the user keeps the cards already
        // shown.
        e.printStackTrace();
        if (this.lowVersionFragment != null) {
            LowVersionFriendFragment.stopLoading(this.lowVersionFragment);
            return;
        }
        if (this.friendFragment != null) {
            FriendFragment.setRefreshing(this.friendFragment, false);
            FriendFragment.stopLoading(this.friendFragment);
            return;
        }
        FriendFragmentV2.setRefreshing(this.fragment, false);
        FriendFragmentV2.showContentView(this.fragment);
    }

    /** The older find-friends screen this serves instead (FriendFragment). */
    private FriendFragment friendFragment;

    /** The low-version find-friends screen this serves instead (LowVersionFriendFragment). */
    private LowVersionFriendFragment lowVersionFragment;
}
