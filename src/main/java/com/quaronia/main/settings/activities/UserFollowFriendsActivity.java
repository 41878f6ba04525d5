/*
 * Shows the list of users a given uid follows. The title depends on whether that uid is the
 * signed-in user and, if not, on the gender extra, and a follows fragment fills the container. The
 * uid, gender and moduleId fields are filled from intent extras before initViews runs. The
 * add-friends button opens the friend search unless a privacy dialog is shown first.
 */
package com.quaronia.main.settings.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.SearchMyFriendsActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_follow_friends_layout)
public class UserFollowFriendsActivity extends TitledActivity
    implements UserListener {

    private static final String TAG = "UserFollowFriendsActivity";

    @Extra
    protected long uid;

    @Extra
    protected String gender;

    @ViewById(R.id.titlebar_center_title)
    protected NiceEmojiTextView titleView;

    @Extra
    protected String moduleId;

    /**
     * To initial view.
     */
    @AfterViews
    protected void initViews() {
        try {
            // When the shown uid matches the current user, the title is "following". Otherwise,
            // the exact string "female" picks the her-title and any other value, null included,
            // picks the his-title. For example, uid 7 with gender null gives title_his_following.
            if (Me.getCurrentUser().uid == this.uid) {
                this.titleView.setText(R.string.title_following);
            } else {
                if (TextUtils.equals(this.gender, "female")) {
                    this.titleView.setText(R.string.title_her_following);
                } else {
                    this.titleView.setText(R.string.title_his_following);
                }
            }

            // The fragment reads its arguments under "pageType", "uid" and "module_id". The uid is
            // passed as text, so 42 becomes "42".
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

    @Override
    @Click(R.id.titlebar_return)
    protected void onActionButtonClick() {
        this.onBackPressed();
    }

    // The login check runs through the CheckLogin aspect before this body.
    @SuppressWarnings("unused")
    @CheckLogin(desc = "UserFollowFriendsActivity.btnAddNewFriendsClick")
    @Click(R.id.btn_add_new_friends)
    protected void btnAddNewFriendsClick() {
        // Navigation happens only when showPublishInfoDialogIfNeeded returns false. When it
        // returns true, the click does nothing more.
        if (!PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            this.startActivity(SearchMyFriendsActivity_.intentBuilder(this).get());
        }
    }

}
