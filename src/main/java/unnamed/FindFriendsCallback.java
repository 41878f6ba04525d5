package unnamed;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.FriendFragmentV2;

import java.util.List;

/**
 * Outcome of a "social/findFriends" page for FriendFragmentV2: the next key is kept, the spinner
 * goes and the cards are filled (a refresh replaces them). A failure only ends the loading.
 */
public final class FindFriendsCallback implements RequestListener {

    private final FriendFragmentV2 fragment;
    private final boolean needRefresh;

    public FindFriendsCallback(FriendFragmentV2 fragment, boolean needRefresh) {
        this.fragment = fragment;
        this.needRefresh = needRefresh;
    }

    public void onFriendsLoaded(List<Friend> friends, String nextKey) {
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
        e.printStackTrace();
        FriendFragmentV2.setRefreshing(this.fragment, false);
        FriendFragmentV2.showContentView(this.fragment);
    }
}
