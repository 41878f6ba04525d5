/*
 * Hosts the new friends list: the title depends on whether a noticeId was passed, the value is
 * handed to the fragment as its page, and each pause broadcasts a clear-new-message intent tagged
 * new_friend.
 */
package com.quaronia.main.activities;

import android.content.Intent;

import com.quaronia.main.R;
import com.quaronia.main.fragments.NewFriendsFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container)
public class NewFriendsActivity extends TitledActivity {

    @Extra
    protected int noticeId = -1;
    private static final String TAG = NewFriendsActivity.class.getSimpleName();

    @AfterViews
    public void setupFragment() {
        // The default -1 means no noticeId extra arrived and picks the new friends title; any
        // other value, including 0, picks the fans title, and both cases pass the value to setPage
        // unchanged.
        if (noticeId == -1) {
            setCenterTitleRes(R.string.new_friends);
        } else {
            setCenterTitleRes(R.string.fans_title);
        }
        NewFriendsFragment fragment = new NewFriendsFragment();
        fragment.setPage(noticeId);
        replaceFragment(R.id.fragment, fragment);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Intent intent = new Intent();
        intent.setAction("nice_clear_push_new_message");
        intent.putExtra("from", "new_friend");
        sendBroadcast(intent);
    }
}
