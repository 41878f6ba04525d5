/*
 * Screen with three tabs for one uid: the users it follows, tags and goods, each shown by swapping
 * a fragment into one container. initViews fills the tab bar, hooks tab clicks to onTabSelected
 * and shows the follows list at once, so the first tab's content appears without a click. The uid
 * and moduleId fields come from intent extras and are turned into fragment arguments. The back
 * button closes the screen, and the add-friends button opens the friend search.
 */
package com.quaronia.main.settings.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment;
import com.quaronia.main.fragments.UserSkusFragment;
import com.quaronia.main.fragments.UserTagsFragment;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_follow_friends_and_tags_layout)
public class UserFollowFriendsAndTagsActivity extends TitledActivity
        implements UserListener {

    private static final String TAG = "UserFollowFriendsAndTagsActivity";

    @Extra
    protected long uid;

    @Extra
    protected String moduleId;

    @ViewById(R.id.indicator_layout)
    protected IndicatorLayout indicatorLayout;

    /**
     * Only module_id is passed to this fragment, with no uid, so it does not receive the shown
     * user's id. Any exception is printed and the current fragment stays.
     */
    private void showUserSkusFragment() {
        try {
            Fragment fragment = new UserSkusFragment();
            Bundle bundle = new Bundle();
            bundle.putString("module_id", this.moduleId);
            fragment.setArguments(bundle);
            this.replaceFragment(R.id.fragment, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the goods tab: only module_id is passed, and a failure is printed without
     * changing the container.
     */
    private void showUserTagsFragment() {
        try {
            Fragment fragment = new UserTagsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("module_id", this.moduleId);
            fragment.setArguments(bundle);
            this.replaceFragment(R.id.fragment, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes pageType FOLLOWS, the uid as text (for example 42 becomes "42") and module_id, the
     * same arguments initViews uses for the first tab.
     */
    private void showFollowsFragment() {
        try {
            Fragment fragment = new ShowFollowAndFansFriendsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("pageType", ShowFollowAndFansFriendsFragment.FriendsPageType.FOLLOWS);
            bundle.putString("uid", String.valueOf(this.uid));
            bundle.putString("module_id", this.moduleId);
            fragment.setArguments(bundle);
            this.replaceFragment(R.id.fragment, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab positions follow the order given to setTabs in initViews: 0 for users, 1 for tags and 2
     * for goods. Any other position does nothing. Each call replaces whatever fragment is in the
     * container.
     */
    private void onTabSelected(int position) {
        if (position == 0) {
            this.showFollowsFragment();

        } else if (position == 1) {
            this.showUserTagsFragment();

        } else if (position == 2) {
            this.showUserSkusFragment();
        }
    }

    @Override
    @Click(R.id.titlebar_return)
    protected void onActionButtonClick() {
        this.onBackPressed();
    }

    @Click(R.id.btn_add_new_friends)
    protected void btnAddNewFriendsClick() {
        this.startActivity(SearchMyFriendsActivity_.intentBuilder(this).get());
    }

    /**
     * To initial view.
     */
    @AfterViews
    protected void initViews() {
        // The order of these labels fixes the positions that onTabSelected maps to fragments.
        this.indicatorLayout.setTabs(new int[]{R.string.user, R.string.tag, R.string.good_pieces});
        this.indicatorLayout.setOnTabClickListener(this::onTabSelected);
        try {
            // Repeats the body of showFollowsFragment so the first tab's list is shown without a
            // tab click.
            Fragment fragment = new ShowFollowAndFansFriendsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("pageType", ShowFollowAndFansFriendsFragment.FriendsPageType.FOLLOWS);
            bundle.putString("uid", String.valueOf(this.uid));
            bundle.putString("module_id", this.moduleId);
            fragment.setArguments(bundle);
            this.replaceFragment(R.id.fragment, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
