/*
 * Forwards a tap on a swipe card to FriendFragment's static user-action dispatcher, passing the
 * card's data and a fixed action code.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.FriendFragment;
import com.quaronia.main.views.swipecard.SwipeFlingAdapterView;

/** A tap on the older find-friends stack's top card (FriendFragment): its owner's profile ("80032"). */
public final class FriendItemClickListener implements SwipeFlingAdapterView.OnCardClickListener {

    private final FriendFragment fragment;

    public FriendItemClickListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(int itemPosition, Object dataObject) {
        // Cards whose data is not a Friend are ignored, so the cast below cannot throw.
        if (dataObject instanceof Friend) {
            FriendFragment.dispatchUserAction(this.fragment, (Friend) dataObject, "80032");
        }
    }
}
