/*
 * Shows a channel user list: the title bar gets a fixed title, and a ChannelUserListFragment_ is
 * placed in root_layout.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import com.quaronia.main.fragments.ChannelUserListFragment_;

public class ChannelUserListActivity extends TitledActivity {

    protected final void setupFragment() {
        super.initTitleBar();
        super.setTitle("喵星人莱西");
        super.addFragment(R.id.root_layout, ChannelUserListFragment_.builder().build());
    }
}
