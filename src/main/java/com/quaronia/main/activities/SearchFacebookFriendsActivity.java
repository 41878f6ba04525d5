package com.quaronia.main.activities;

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

}
