/*
 * Passes the first card of the fragment's card adapter, with action code "80031", to
 * FriendFragment.dispatchUserAction.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.FriendFragment;

/** The older find-friends screen's centre photo button (FriendFragment): a chat with the top card's owner. */
public final class CenterPhotoListener implements View.OnClickListener {

    private final FriendFragment fragment;

    public CenterPhotoListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no adapter, or an adapter with no cards, the tap does nothing.
        if (FriendFragment.getCardAdapter(this.fragment) == null
                || FriendFragment.getCardAdapter(this.fragment).getCount() == 0) {
            return;
        }
        Friend friend = FriendFragment.getCardAdapter(this.fragment).getItem(0);
        FriendFragment.dispatchUserAction(this.fragment, friend, "80031");
    }
}
