/*
 * Opens ProfileActivityV2_ for the user of the first friend's show in the fragment's list. The
 * name and avatar come from that User. They are replaced by the fragment's loaded user info JSON
 * only when its id matches the user's uid.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.quaronia.main.activities.ProfileActivityV2_;
import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.LowVersionFriendFragment;

import org.json.JSONObject;

import java.util.List;

/**
 * The low-version find-friends screen's centre avatar (LowVersionFriendFragment): the profile of
 * the friend shown, with the name and avatar of its loaded profile where ProfileTask has it.
 */
public final class CenterAvatarClickListener implements View.OnClickListener {

    private final LowVersionFriendFragment fragment;

    public CenterAvatarClickListener(LowVersionFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<Friend> friends = LowVersionFriendFragment.getFriendList(this.fragment);
        Context context = this.fragment.getActivity();
        // Without an activity, a first friend, or that friend's show and user, the tap does
        // nothing.
        if (context == null || friends == null || friends.isEmpty() || friends.get(0).show == null
                || friends.get(0).show.user == null) {
            return;
        }
        User user = friends.get(0).show.user;
        JSONObject info = LowVersionFriendFragment.getUserInfo(this.fragment);
        String name = user.getName();
        String avatar = user.avatar;
        // The id comes from "id", else from "uid", else it is -1. For example, info with id 7 for
        // a user whose uid is 9 keeps the User's own name and avatar.
        if (info != null && info.optLong("id", info.optLong("uid", -1)) == user.uid) {
            // A missing key keeps the User's value, because that value is passed as the default.
            name = info.optString("name", name);
            avatar = info.optString("avatar", avatar);
        }
        context.startActivity(ProfileActivityV2_.builder(context).uid(user.uid).name(name).avatar(avatar).get());
    }
}
