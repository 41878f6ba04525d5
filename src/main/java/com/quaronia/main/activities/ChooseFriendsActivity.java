/*
 * Hosts a friend chooser fragment and an invite search fragment in one container, and keeps the
 * users list they share. users starts with one title entry. When a user is picked, onUserAction
 * asks UserInfoProvider for block status and either shows why the user cannot be added or inserts
 * them at the top as a search invite. An insert shifts the chooser fragment's selected positions
 * to match the new list and brings the chooser back. showInviteSearch switches the container to
 * the search fragment.
 */
package com.quaronia.main.activities;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.functions.Consumer;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.ChooseFriendsFragment;
import com.quaronia.main.fragments.ChooseFriendsFragment_;
import com.quaronia.main.helpers.listeners.UserBrandListener;
import com.quaronia.main.invite.fragments.InviteSearchUserFragment;
import com.quaronia.main.invite.fragments.InviteSearchUserFragment_;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

@EActivity(R.layout.activity_tribe_invite_friends)
public class ChooseFriendsActivity extends TitledActivity implements
        UserBrandListener {

    private static final String TITLE_TEXT = " (-TITLE-) ";
    private static final String TAG = "TribeInviteFriendsActivity";
    @ViewById(R.id.fragment)
    protected FrameLayout fragmentContainer;

    /**
     * Shared with the fragments. Index 0 holds the most recently inserted search user, and
     * initView adds the title entry first.
     */
    public List<User> users;
    private ChooseFriendsFragment chooseFriendsFragment;
    private InviteSearchUserFragment inviteSearchFragment;

    /**
     * Replaces the container with the chooser and adds the change to the back stack.
     * commitAllowingStateLoss lets it commit even after the activity state was saved.
     */
    private void showChooseFriendsFragment() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.fragment, chooseFriendsFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns a tip text when the user's uid, as a string, appears in the "blocking" list, or else
     * in the "blocked" list, checked in that order. An empty string means neither. Throws when
     * either key is missing, which onUserAction treats as not blocked.
     */
    private String checkBlacklist(JSONObject json, User user) throws Exception {
        JSONArray blockUserIds = json.getJSONArray("blocking");
        JSONArray blockedUserIds = json.getJSONArray("blocked");
        for (int i = 0, count = blockUserIds.length(); i < count; ++i) {
            if (blockUserIds.get(i).equals(String.valueOf(user.uid))) {
                return getResources().getString(
                        R.string.you_add_him_to_blacklist_tip);
            }
        }
        for (int i = 0, count = blockedUserIds.length(); i < count; ++i) {
            if (blockedUserIds.get(i).equals(String.valueOf(user.uid))) {
                return getResources().getString(
                        R.string.add_you_to_blacklist_tip);
            }
        }
        return "";
    }

    /**
     * Resets users to a single INVITE_TITLE entry. It must run before the chooser uses the list.
     */
    private void addInviteTitle() {
        users = new ArrayList<>();
        User user = new User();
        user.name = TITLE_TEXT;
        user.type = User.Type.INVITE_TITLE;
        users.add(user);
    }

    /**
     * A user whose name is already in the list is not added again, and the chooser is simply
     * shown.
     */
    private void insertSearchUser(User user) {
        for (User u : users) {
            if (u.name.equals(user.name)) {
                showChooseFriendsFragment();
                return;
            }
        }
        user.type = User.Type.SEARCH_INVITE;
        // Inserting at 0 moves every existing entry down by one, so the stored selected positions
        // must shift too.
        users.add(0, user);

        // 更新已经选中的列表
        Map<Integer, Boolean> selectedMap = chooseFriendsFragment
                .getSelectedMap();
        Map<Integer, Boolean> selectMap1 = new ArrayMap<>();
        // Each selected key moves down one row, or two rows when the list held only the title
        // before this insert, and every kept entry is set to true. Example: with users now of size
        // 4, {2=true} becomes {3=true}. With size 2, {1=true} becomes {3=true}.
        for (Map.Entry<Integer, Boolean> map : selectedMap.entrySet()) {
            if (users.size() == 2) {
                selectMap1.put(map.getKey() + 2, true);
            } else {
                selectMap1.put(map.getKey() + 1, true);
            }
        }
        // The newly inserted user at row 0 starts selected.
        selectMap1.put(0, true);
        chooseFriendsFragment.setSelectedMap(selectMap1);
        // The new map is a separate object, so clearing the old one does not touch it.
        selectedMap.clear();
        showChooseFriendsFragment();
    }

    @Override
    public void onUserAction(final User user) {
        // Only a non-empty tip stops the insert. A parse exception or a failed request still
        // inserts the user.
        UserInfoProvider.checkBlock(user).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject json) {
                try {
                    String blockText = checkBlacklist(json, user);
                    if (TextUtils.isEmpty(blockText)) {
                        insertSearchUser(user);
                    } else {
                        Toaster.show(blockText);
                    }
                } catch (Exception e) {
                    insertSearchUser(user);
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                insertSearchUser(user);
            }
        });
    }

    public void showInviteSearch() {
        inviteSearchFragment = InviteSearchUserFragment_.builder()
                .build();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // The search fragment is recreated on each call, and the back stack entry lets back return
        // to the chooser.
        fragmentTransaction.replace(R.id.fragment, inviteSearchFragment);
        fragmentTransaction.setCustomAnimations(R.anim.pull_right_in,
                R.anim.pull_left_out_half);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @AfterViews
    protected void initView() {
        addInviteTitle();
        chooseFriendsFragment = ChooseFriendsFragment_
                .builder().build();
        replaceFragment(R.id.fragment, chooseFriendsFragment);
    }

    @Override
    public void onBrandAction(Brand brand) {
        // Opens the route built for the brand, using the activity held in activityRef.
        Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(activityRef.get()));
    }
}
