package unnamed;

import android.text.TextUtils;

import com.hjq.toast.Toaster;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.activities.TribeInviteFriendsActivity;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * The block state ("social/checkBlock" data {blocking, blocked}) of a user picked in
 * TribeInviteFriendsActivity's search: a user on either list only gets a toast, any other joins
 * the invite list. A reply that can't be read still adds the user.
 */
public final class AddUserCallback implements Consumer<JSONObject> {

    private final TribeInviteFriendsActivity activity;
    private final User user;

    public AddUserCallback(TribeInviteFriendsActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void accept(JSONObject json) {
        String message;
        try {
            message = TribeInviteFriendsActivity.getBlockedMessage(activity, json, user);
        } catch (Exception e) {
            message = "";
        }
        if (TextUtils.isEmpty(message)) {
            TribeInviteFriendsActivity.addUserToInvite(activity, user);
        } else {
            Toaster.show(message);
        }
    }
}
