/*
 * Hosts the invite-friends fragment and puts users picked from search at the top of its list.
 * initFragments seeds the list with a title row and adds the fragment. onUserAction checks the
 * user's block state, with AddUserCallback as the success handler; on error it calls
 * addUserToInvite directly. addUserToInvite skips duplicates by uid, inserts at index 0 and shifts
 * the adapter's checked positions. refreshInviteFragment pops the back stack and puts the invite
 * fragment back in the container.
 */
package com.quaronia.main.tribe.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeInviteFriendsFragment;
import com.quaronia.main.tribe.fragments.TribeInviteFriendsFragment_;
import com.quaronia.main.tribe.fragments.TribeSearchUserFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AddUserCallback;
import unnamed.ApiRequest;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.listeners.UserBrandListener;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

public class TribeInviteFriendsActivity extends TitledActivity implements UserBrandListener {
    protected Tribe tribe;
    public List<User> users;
    public TribeSearchUserFragment searchFragment;
    private TribeInviteFriendsFragment inviteFragment;
    private ApiRequest friendLoader;

    public static String getBlockedMessage(TribeInviteFriendsActivity context, JSONObject jsonObject, User user) throws Exception {
        // Both arrays must exist, or getJSONArray throws to the caller.
        JSONArray blockingJsonArray = jsonObject.getJSONArray("blocking");
        JSONArray blocked = jsonObject.getJSONArray("blocked");
        int i = blockingJsonArray.length();
        int j = 0;

        while (j < i) {
            // Each element is compared by equals with the uid as a String, so only string entries
            // can match. For uid 42, "42" in "blocking" returns the isblocking text.
            if (blockingJsonArray.get(j).equals(String.valueOf(user.uid))) {
                return context.getResources().getString(R.string.isblocking);
            }

            ++j;
        }


        // "blocked" is only checked when "blocking" had no match; a uid in both arrays gets the
        // isblocking text.
        int length = blocked.length();
        for (i = 0; i < length; ++i) {
            if (blocked.get(i).equals(String.valueOf(user.uid))) {
                return context.getResources().getString(R.string.block_someone);
            }
        }

        // An empty string means neither list holds the user.
        return "";
    }

    /**
     * Puts the user at the top of the invite list and shifts the selected positions.
     */
    public static void addUserToInvite(TribeInviteFriendsActivity tribeInviteFriendsActivity, User user) {
        // Duplicates are detected by uid. If a user with the same uid is already listed,
        // the fragment is just refreshed.
        label33:
        {
            // On the first matching uid the loop ends and the fragment is refreshed; an exhausted
            // iterator breaks out of the label to the insertion path.
            Iterator<User> userIterator = tribeInviteFriendsActivity.users.iterator();
            User existingUser;
            do {
                if (!userIterator.hasNext()) {
                    break label33;
                }

                existingUser = userIterator.next();
            } while (existingUser.uid != user.uid);

            tribeInviteFriendsActivity.refreshInviteFragment();
            return;
        }

        user.type = User.Type.SEARCH_INVITE;
        // Inserting at index 0 moves every existing row down by one position.
        tribeInviteFriendsActivity.users.add(0, user);
        String name = user.name;
        Map<Integer, Boolean> oldMap = tribeInviteFriendsActivity.inviteFragment.inviteAdapter.getCheckedStates();
        HashMap<Integer, Boolean> newMap = new HashMap<>();
        Iterator<Map.Entry<Integer, Boolean>> entryIterator = oldMap.entrySet().iterator();

        // Every old key is shifted and stored as true. The new row at 0 is then marked checked,
        // and the old map is cleared only after the new one is in place.
        while(true) {
            if (!entryIterator.hasNext()) {
                newMap.put(0, true);
                tribeInviteFriendsActivity.inviteFragment.inviteAdapter.setCheckedStates(newMap);
                oldMap.clear();
                tribeInviteFriendsActivity.refreshInviteFragment();
                break;
            }

            Map.Entry<Integer, Boolean> entry = entryIterator.next();
            // With the title row already in the list, size 2 means this is the first added user,
            // and keys move by 2 (key 0 becomes 2). Otherwise they move by 1: with size 5, key 3
            // becomes 4.
            if (tribeInviteFriendsActivity.users.size() == 2) {
                newMap.put(entry.getKey().intValue() + 2, true);
            } else {
                newMap.put(entry.getKey().intValue() + 1, true);
            }
        }
    }

    protected final void initFragments() {

        // The title row is seeded first, so the list is never empty when users are added.
        users = new ArrayList<User>();
        User user = new User();
        user.name = " (-TITLE-) ";
        user.type = User.Type.INVITE_TITLE;
        users.add(user);
        inviteFragment = TribeInviteFriendsFragment_.createBuilder().withTribe(tribe).build();
        addFragment(R.id.fv_fragment, (Fragment) inviteFragment);
        friendLoader = new ApiRequest();
    }

    public final void refreshInviteFragment() {
        try {
            FragmentManager fManager = this.getSupportFragmentManager();
            // The search's back-stack entry is popped first, so one back then leaves the screen.
            fManager.popBackStack();
            FragmentTransaction fragmentTransaction = fManager.beginTransaction();
            fragmentTransaction.replace(R.id.fv_fragment, this.inviteFragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            // Allowing state loss means a commit after the state has been saved does not throw.
            fragmentTransaction.commitAllowingStateLoss();

        } catch (Exception e) {
            // Any failure here is dropped, and the screen keeps its current fragment.
            e.getMessage();
        }
    }

    /**
     * Requests the selected user's data; the callback adds the user to the invite list.
     */
    @Override
    public final void onUserAction(User user) {
        AddUserCallback addUserCallback = new AddUserCallback(this, user);
        // The searched user's block state ("social/checkBlock"); a failed check still adds the user.
        UserInfoProvider.checkBlock(user).subscribe(addUserCallback, e -> addUserToInvite(this, user));
    }

    @Override
    public void onBrandAction(Brand brand) {
        // A brand action is turned into a brand URI and routed from this activity.
        Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(this));
    }
}
