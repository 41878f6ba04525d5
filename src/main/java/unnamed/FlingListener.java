package unnamed;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.FriendFragment;
import com.quaronia.main.views.SquareImageView;
import com.quaronia.main.views.swipecard.SwipeFlingAdapterView;

/**
 * The older find-friends stack's swipes (FriendFragment): a card swiped away leaves the adapter
 * and is reported, right as a like ("80029"), left as a pass ("80030"). Near the end of the cards
 * the next page is asked for, unless the list has ended.
 */
public final class FlingListener implements SwipeFlingAdapterView.OnCardFlingListener {

    private final FriendFragment fragment;

    public FlingListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void removeFirstObjectInAdapter() {
        FriendFragment.getCardAdapter(this.fragment).removeFirst();
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        if (dataObject instanceof Friend) {
            FriendFragment.onCardSwiped(this.fragment, (Friend) dataObject, "slide", "80030");
        }
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        if (dataObject instanceof Friend) {
            FriendFragment.onCardSwiped(this.fragment, (Friend) dataObject, "slide", "80029");
        }
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        if (!FriendFragment.isNoMoreCards(this.fragment) && !FriendFragment.isRefreshing(this.fragment)
                && FriendFragment.getFilter(this.fragment) != null && itemsInAdapter > 0) {
            FriendFragment.requestCards(this.fragment, FriendFragment.getFilter(this.fragment), false, itemsInAdapter, false);
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent) {
        // The pass (left) and like (right) photos grow with the drag towards their side.
        scale(FriendFragment.getRightPhoto(this.fragment), Math.max(0.0F, scrollProgressPercent));
        scale(FriendFragment.getLeftPhoto(this.fragment), Math.max(0.0F, -scrollProgressPercent));
    }

    private static void scale(SquareImageView view, float progress) {
        if (view != null) {
            view.setScaleX(1.0F + 0.2F * progress);
            view.setScaleY(1.0F + 0.2F * progress);
        }
    }
}
