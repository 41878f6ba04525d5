/*
 * A tap's position in the avatar layout is mapped to the user at the same index in the row's liker
 * list, and that user goes to the row's feed listener.
 */
package unnamed;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.views.TribeFeedItemView;
import com.quaronia.main.tribe.views.TribeFeedZanAvatarLayout;

import java.util.List;

/**
 * The likers' avatars of a tribe feed row: a tap opens that user.
 */
public final class ZanClickHandler implements TribeFeedZanAvatarLayout.OnChildClickListener {

    private final TribeFeedItemView view;

    public ZanClickHandler(TribeFeedItemView view) {
        this.view = view;
    }

    @Override
    public void onChildClick(int position) {
        List users = TribeFeedItemView.getZanUsers(view);
        FeedActionListener listener = TribeFeedItemView.getListener(view);
        // The tap is dropped when the list or listener is missing, or when the position falls
        // outside the list, such as 3 on a two-user list.
        if (listener != null && users != null && position >= 0 && position < users.size()) {
            listener.onUserClick((User) users.get(position));
        }
    }
}
