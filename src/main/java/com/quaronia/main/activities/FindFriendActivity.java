/*
 * Shows the find-friends screen: setupView sets the title, falling back to a resource string when
 * none was supplied, adds a friend icon action whose listener receives this activity, and places a
 * new FriendFragmentV2 in content_frame. getFragment exposes that fragment to outside classes.
 * Every onPause broadcasts a clear-new-message intent tagged with from=notice_type.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.fragments.FriendFragmentV2_;

import unnamed.FindFriendTitleClickListener;

public class FindFriendActivity extends TitledActivity {
    private Fragment fragment;
    /**
     * Empty by default; setupView replaces an empty or null value with the find_friends string.
     */
    public String title = "";

    static {
        FindFriendActivity.class.getSimpleName();
    }

    public static Fragment getFragment(FindFriendActivity activity) {
        return activity.fragment;
    }

    /**
     * Each call creates a fresh fragment and adds another title action, so it belongs after the
     * layout is set.
     */
    public final void setupView() {
        initTitleBar();
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.find_friends);
        }
        setTitle(title);
        addImageAction(R.drawable.icon_title_friend, new FindFriendTitleClickListener(this));

        fragment = FriendFragmentV2_.newBuilder().build();
        replaceFragment(R.id.content_frame, fragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sent on every pause, not only on the first one.
        Intent intent = new Intent();
        intent.setAction("nice_clear_push_new_message");
        intent.putExtra("from", "notice_type");
        sendBroadcast(intent);
    }
}
