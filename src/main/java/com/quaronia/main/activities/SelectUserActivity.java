/*
 * Shows SelectContactsFragment in the weibo_title container and passes it the live id and the
 * search-friends flag from the intent.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.fragments.SelectContactsFragment;

import androidx.fragment.app.FragmentTransaction;

public class SelectUserActivity extends BaseActivity{

    public static final String KEY_LIVE_ID = "key_live_id";
    private Fragment contentFragment;
    /**
     * Stays 0 when the intent has no KEY_LIVE_ID extra or reading it throws.
     */
    private long liveId = 0l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_user_activity);

        try {
            getIntent();
            this.liveId = getIntent().getLongExtra(KEY_LIVE_ID, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Defaults to true when absent, and is handed to the fragment under the different key
            // "isShowFollowFriends".
            boolean isShowSearchFriends = getIntent().getBooleanExtra("isShowSearchFriends", true);
            contentFragment = new SelectContactsFragment();
            Bundle args = new Bundle();
            args.putBoolean("isShowFollowFriends", isShowSearchFriends);
            args.putLong(KEY_LIVE_ID, liveId);
            contentFragment.setArguments(args);

            // put the contacts fragment into the container without a transition
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.weibo_title, contentFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
