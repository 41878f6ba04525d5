/*
 * Shows the fans of a user. initFragment places a ShowFollowAndFansFriendsFragment in FANS mode
 * for the user's uid and sets a title. It then starts a NewFriendNoticeTask and resets the app's
 * newFansCount to 0. Each of these three steps has its own try block, so a failure in one still
 * lets the later ones run. onPause broadcasts "nice_clear_push_new_message" with "from" set to
 * "new_friend".
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment;

import unnamed.BlackListContract;
import unnamed.MessageNotifier;
import unnamed.NewFriendNoticeTask;

public class UserFansFriendsActivity extends TitledActivity implements BlackListContract {
    /**
     * Filled from the "user" extra by UserFansFriendsActivity_; if it is null, the first block
     * fails before any fragment is placed.
     */
    protected User user;

    protected final void initFragment() {
        try {
            Fragment fansFriendsPage = new ShowFollowAndFansFriendsFragment();
            Bundle pageBundle = new Bundle();
            pageBundle.putSerializable("pageType", ShowFollowAndFansFriendsFragment.PageType.FANS);
            pageBundle.putString("uid", String.valueOf(this.user.uid));
            fansFriendsPage.setArguments(pageBundle);
            replaceFragment(R.id.id_user_follow_friends_activity, fansFriendsPage);
            // Viewing your own fans uses one title. Otherwise the title depends on the user's
            // gender; a null gender throws here, after the fragment is already placed, so the
            // titlebar is left unset.
            int title = this.user.isMe() ? R.string.user_fans_friends_activity_title
                    : (this.user.gender.equals("female") ? R.string.user_fans_friends_activity_gender_title : R.string.user_fans_friends_activity_gender_title_2);
            initTitleBar();
            setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new NewFriendNoticeTask(this, null).start();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // messageNotifier may be null, in which case no count is reset.
            final MessageNotifier messageHelper = NiceApplication.getApplication().messageNotifier;
            if (messageHelper != null) {
                messageHelper.newFansCount = 0;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Intent clearPushIntent = new Intent();
        clearPushIntent.setAction("nice_clear_push_new_message");
        clearPushIntent.putExtra("from", "new_friend");
        // Sent on every pause, not only when the activity is finishing.
        sendBroadcast(clearPushIntent);
    }
}
