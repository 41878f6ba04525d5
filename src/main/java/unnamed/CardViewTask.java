package unnamed;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.FriendFragment;

import java.util.HashMap;

/**
 * Reports a friend that came on top of the older find-friends stack (FriendFragment) as shown
 * ("Rec_Friends_Showed", as FriendFragmentV2 does), with the tab it was found on.
 */
public final class CardViewTask implements Runnable {

    private final FriendFragment fragment;
    private final Friend friend;

    public CardViewTask(FriendFragment fragment, Friend friend) {
        this.fragment = fragment;
        this.friend = friend;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("Tab", FriendFragment.getFilter(this.fragment).range
                    == com.quaronia.main.data.enumerable.FindFriendFilter.Range.Near ? "Nearby" : "Rec");
            params.put("Photo_ID", String.valueOf(this.friend.show.id));
            params.put("User_ID", String.valueOf(this.friend.show.user.uid));
            params.put("Rec_Reason", this.friend.pushWord);
            ActionEventTracker.track(this.fragment.getActivity(), "Rec_Friends_Showed", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
