package unnamed;

import android.content.Context;

import com.quaronia.main.activities.ProfileActivityV2_;
import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.FriendFragment;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * Follows a user action on a card of the older find-friends stack (FriendFragment): "80032"
 * (profile checked) opens the card owner's profile, any other type opens a chat with them.
 */
public final class ChatTask implements Runnable {

    private final FriendFragment fragment;
    private final String type;
    private final Friend friend;

    public ChatTask(FriendFragment fragment, String type, Friend friend) {
        this.fragment = fragment;
        this.type = type;
        this.friend = friend;
    }

    @Override
    public void run() {
        Context context = this.fragment.getActivity();
        if (context == null || this.friend == null || this.friend.show == null || this.friend.show.user == null) {
            return;
        }
        User user = this.friend.show.user;
        if ("80032".equals(this.type)) {
            context.startActivity(ProfileActivityV2_.builder(context).uid(user.uid)
                    .name(user.getName()).avatar(user.avatar).get());
        } else {
            Router.handleUrl(Router.chatUserUri(user.uid), new ContextRouteHandler(context));
        }
    }
}
