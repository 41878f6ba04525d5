/*
 * Each run sends one Rec_Friends_Tapped event with Function_Tapped set to Liked_Users, tied to the
 * fragment's activity.
 */
package unnamed;

import com.quaronia.main.fragments.FriendFragment;

import java.util.HashMap;

/** Reports a tap on the older find-friends screen's liked-users button (FriendFragment). */
public final class LikeRecommendClickTask implements Runnable {

    private final FriendFragment fragment;

    public LikeRecommendClickTask(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Function_Tapped", "Liked_Users");
        // The activity is read when the task runs, not when it is built.
        ActionEventTracker.track(this.fragment.getActivity(), "Rec_Friends_Tapped", params);
    }
}
