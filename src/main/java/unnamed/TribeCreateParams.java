package unnamed;

import androidx.collection.ArrayMap;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ApiTaskFactory;

import java.util.Map;

/**
 * Loads a tribe (a "club" on the server) by its id and hands the reply to listener.
 */
public class TribeCreateParams {

    /**
     * The reply listener of this presenter's request (TribeInfoListener for load; the tribe post
     * screen's TribeShowDetailListener / TribeCommentsLoadListener through their handlers).
     */
    public AsyncHttpTaskListener<?> listener;

    /**
     * Told the answers of the tribe detail screen's comment requests (CommentSendCallback,
     * CommentDeleteCallback).
     */
    public CommentListener callback;

    public void load(long tid) {
        Map<String, String> params = new ArrayMap<>();
        params.put("cid", String.valueOf(tid));
        ApiTaskFactory.get("club/getClubInfo", params, listener).load();
    }

    /** A request that could not be made or failed: told to the listener. */
    public void onError(Throwable error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Loads the tribe for TribeInviteActivity: for an invite (share) the reply goes to the
     * callback when it takes replies (TribeModeCallback); without a listener nothing is asked.
     */
    public void load(long tid, boolean share) {
        if (share && callback instanceof AsyncHttpTaskListener) {
            listener = (AsyncHttpTaskListener<?>) callback;
        }
        if (listener != null) {
            load(tid);
        }
    }

    /** Invites the users (uids "7,9") into the tribe; the reply goes to the listener. */
    public void inviteFriends(long tid, String uids) {
        Map<String, String> params = new ArrayMap<>();
        params.put("cid", String.valueOf(tid));
        params.put("uids", uids);
        // The path is a guess in the clubmember/ family: the tree names no invite path.
        ApiTaskFactory.get("clubmember/invite", params, listener).load();
    }
    /** Whether the user may found a tribe, as the tribe list's answer says. */
    public enum Permission {
        no_permission, has_permission
    }

    /**
     * A page of the user's tribes, after nextKey ("" for the first page); fromNotice "yes" when the
     * list is opened from a tribe notice. The reply goes to the listener.
     */
    public void loadTribes(String nextKey, String fromNotice, boolean canUseCache) {
        Map<String, String> params = new ArrayMap<>();
        params.put("nextkey", nextKey);
        params.put("from_notice", fromNotice);
        // The path is a guess in the club/ family: the tree names no tribe list path.
        ApiTaskFactory.get("club/getClubList", params, listener).load(canUseCache);
    }

    /**
     * Joins the tribe of an invite (the invite's id, as clubmember/invite records it); the reply
     * (the joined tribe) goes to the callback when it takes replies (InviteJoinCallback).
     */
    public void joinByInviteId(String inviteId) {
        if (callback instanceof AsyncHttpTaskListener) {
            listener = (AsyncHttpTaskListener<?>) callback;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("invite_id", inviteId);
        // The path is a guess in the clubmember/ family: the tree names no join path.
        ApiTaskFactory.get("clubmember/join", params, listener).load();
    }
}
