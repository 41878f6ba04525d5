/*
 * Screen that hosts a single BindPhoneRecFriendFragment in the container layout and titles it for
 * adding friends from contacts. Both the back key and the action button leave by starting the main
 * activity and finishing this one, so neither returns to the previous screen.
 */
package com.quaronia.main.settings.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.fragments.BindPhoneRecFriendFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_fragment_container)
public class BindPhoneRecFriendsActivity extends TitledActivity {

    private BindPhoneRecFriendFragment fragment;

    @AfterViews
    protected void initView(){
        try {
            // The fragment gets an empty Bundle, so it starts with no arguments.
            this.fragment = BindPhoneRecFriendFragment.newInstance(new Bundle());
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(R.id.fragment, this.fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            // The transaction is added to the back stack, but onBackPressed is overridden without
            // calling super, so the stack is never popped from here.
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCenterTitle(getString(R.string.add_friends_contacts));
        setActionText(getString(R.string.ok));

        setActionVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        startActivity(BaseActivity.newMainActivityIntent(this));
        finish();
    }

    @Override
    protected void onActionButtonClick() {
        startActivity(BaseActivity.newMainActivityIntent(this));
        finish();
    }
}
