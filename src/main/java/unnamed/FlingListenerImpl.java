/*
 * Connects the find-friends card stack to FriendFragmentV2 through that fragment's static
 * accessors, keeping no state of its own apart from the fragment. Card exits are reported only
 * when the card's data is a Friend, so other objects pass silently. A right exit also calls
 * onShowClicked, but only when the fragment's liked ids do not yet hold the friend's show. Paging
 * and the drag scaling of the like and dislike buttons also read the fragment.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.FriendFragmentV2;
import com.quaronia.main.views.swipecard.SwipeFlingAdapterView;

/**
 * The find-friends stack's swipes: a card swiped away leaves the adapter; right likes its show,
 * left passes; both are reported. Near the end of the cards the next page is asked for, unless
 * the list has ended.
 */
public final class FlingListenerImpl implements SwipeFlingAdapterView.OnCardFlingListener {

    private final FriendFragmentV2 fragment;

    public FlingListenerImpl(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // Dropping the first item keeps the adapter's list in step with the card that has just
        // left the stack.
        FriendFragmentV2.getAdapter(this.fragment).removeFirst();
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        if (dataObject instanceof Friend) {
            FriendFragmentV2.reportRecTapped(this.fragment, (Friend) dataObject, "Dislike", null);
        }
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        if (dataObject instanceof Friend) {
            Friend friend = (Friend) dataObject;
            FriendFragmentV2.reportRecTapped(this.fragment, friend, "Like", null);
            // Both tests are needed: with a null show there is nothing to like, and a show id
            // already in the liked ids is not liked a second time.
            if (friend.show != null && !FriendFragmentV2.getLikedIds(this.fragment).contains(friend.show.id)) {
                FriendFragmentV2.onShowClicked(this.fragment, friend.show);
            }
        }
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // The request goes out only when the list has not ended, no load is running and a filter
        // exists. itemsInAdapter must also be above zero, so a count of 0 never asks for a page
        // here.
        if (!FriendFragmentV2.isEndOfList(this.fragment) && !FriendFragmentV2.isRefreshing(this.fragment)
                && FriendFragmentV2.getFilter(this.fragment) != null && itemsInAdapter > 0) {
            FriendFragmentV2.loadFriendsViaFragment(this.fragment, FriendFragmentV2.getFilter(this.fragment), false, itemsInAdapter, false);
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent) {
        // The like / dislike buttons grow with the drag towards their side.
        float right = Math.max(0.0F, scrollProgressPercent);
        // Example: a progress of 0.5 gives right 0.5 and left 0, so the like button scales to 1.1
        // and the dislike button stays at 1.0. A progress of -1 scales the dislike button to 1.2.
        float left = Math.max(0.0F, -scrollProgressPercent);
        // Each button is null-checked on its own, so a missing like button does not stop the
        // dislike button from scaling.
        if (FriendFragmentV2.getLikeButton(this.fragment) != null) {
            FriendFragmentV2.getLikeButton(this.fragment).setScaleX(1.0F + 0.2F * right);
            FriendFragmentV2.getLikeButton(this.fragment).setScaleY(1.0F + 0.2F * right);
        }
        if (FriendFragmentV2.getDislikeButton(this.fragment) != null) {
            FriendFragmentV2.getDislikeButton(this.fragment).setScaleX(1.0F + 0.2F * left);
            FriendFragmentV2.getDislikeButton(this.fragment).setScaleY(1.0F + 0.2F * left);
        }
    }
}
