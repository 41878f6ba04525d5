package com.quaronia.main.activities;

import android.content.Intent;

import com.quaronia.main.R;

public class SearchFacebookFriendsActivity extends TitledActivity {

    /**
     * Called from SearchFacebookFriendsActivity_ after each content view binding. It prepares the
     * title bar before setting its text.
     */
    protected final void initTitle() {
        this.initTitleBar();
        this.setTitle(this.getString(R.string.facebook_friends));
    }

    /**
     * The find-friends button: opens the Facebook binding; this page closes, so going back from
     * the binding does not return here.
     */
    public void onFindFriendsClick() {
        startActivity(new Intent(this, BindFacebookAccountActivity.class));
        finish();
    }
}
