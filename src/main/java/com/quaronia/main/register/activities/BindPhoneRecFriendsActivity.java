/*
 * Ends the phone-binding friend suggestion step. Both finishWithRecommend and the back key open
 * the activity from createNextIntent and finish this one; only finishWithRecommend also records a
 * tracking event.
 */
package com.quaronia.main.register.activities;

import android.os.Bundle;

import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.fragments.BindPhoneRecFriendFragment;

import org.androidannotations.annotations.EActivity;

import unnamed.EventTracker;

@EActivity
public class BindPhoneRecFriendsActivity extends TitledActivity {
    BindPhoneRecFriendFragment recFriendFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void finishWithRecommend() {
        EventTracker.track("2_4_4_NEW_PHONE_LINK_FRIENDSUG_FINISH");
        startActivity(createNextIntent(this));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the same way but skips the tracking event.
        startActivity(createNextIntent(BindPhoneRecFriendsActivity.this));
        finish();
    }

}
