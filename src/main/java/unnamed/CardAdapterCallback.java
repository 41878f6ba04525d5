package unnamed;

import com.quaronia.main.data.enumerable.Friend;

/** Hears a FriendCardAdapter's friend come on top of the stack. */
public interface CardAdapterCallback {
    void onCardShown(Friend friend);
}
