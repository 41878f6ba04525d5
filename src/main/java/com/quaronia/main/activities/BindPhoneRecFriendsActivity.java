/*
 * Shows the recommended-friends fragment after phone binding under a titled bar whose action
 * button opens the main screen and closes this one; back does the same.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BindPhoneRecFriendFragment;

import unnamed.Analytics;

public class BindPhoneRecFriendsActivity extends TitledActivity
{
    private BindPhoneRecFriendFragment recFriendFragment;

    protected final void setupFragment()
    {
        try
        {
            // The fragment swap is guarded, but a failure is only printed: the title bar below is
            // set up either way.
            recFriendFragment = BindPhoneRecFriendFragment.newInstance(new Bundle());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_container, recFriendFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            // The transaction goes on the back stack, yet onBackPressed never calls super, so back
            // does not pop it.
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.initTitleBar();
        setTitle(getString(R.string.bind_phone_title));
        setActionText(getString(R.string.bind_phone_rec_friends_activity_string));
        setActionEnabled(true);
    }

    @Override
    protected final void onActionButtonClick()
    {
        // Skip and back both open the main screen and close this screen. Only skip logs the
        // analytics event.
        Analytics.logEvent("2_4_4_NEW_PHONE_LINK_FRIENDSUG_FINISH");
        startActivity(newMainActivityIntent(this));
        finish();
    }

    @Override
    public void onBackPressed()
    {
        startActivity(newMainActivityIntent(this));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setupFragment is not called from here.
        super.onCreate(savedInstanceState);
    }
}
