package com.quaronia.main.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BindPhoneRecFriendFragment;

import unnamed.Analytics;

public class BindPhoneRecFriendsActivity extends TitledActivity
{
    private BindPhoneRecFriendFragment recFriendFragment;

    /**
     * Puts a new BindPhoneRecFriendFragment into main_container, then sets up the title bar. If
     * building or committing the fragment throws, the error is only printed and the title bar is
     * still set up.
     */
    protected final void setupFragment()
    {
        try
        {
            recFriendFragment = BindPhoneRecFriendFragment.newInstance(new Bundle());
            FragmentTransaction transaction = getSupportFragmentManager().a();
            transaction.b(R.id.main_container, recFriendFragment);
            transaction.a(0);
            transaction.a((String) null);
            transaction.a();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.initTitleBar();
        setTitleText(getString(R.string.bind_phone_title));
        setRightText(getString(2131100475));
        setRightButtonEnabled(true);
    }

    @Override
    protected final void onSkip()
    {
        // Skip and back both open getNextIntent and close this screen. Only skip logs the
        // analytics event.
        Analytics.logEvent("2_4_4_NEW_PHONE_LINK_FRIENDSUG_FINISH");
        startActivity(getNextIntent());
        finish();
    }

    @Override
    public void onBackPressed()
    {
        startActivity(getNextIntent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
