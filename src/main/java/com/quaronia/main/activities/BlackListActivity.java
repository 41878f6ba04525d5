/*
 * Titled screen that shows the block list; initBlackList adds a ShowBlackListFragment to
 * main_container, then sets up the title bar and title.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import com.quaronia.main.fragments.ShowBlackListFragment;

import unnamed.BlackListContract;

public class BlackListActivity extends TitledActivity
    implements BlackListContract
{

    public BlackListActivity()
    {
    }

    protected final void initBlackList()
    {
        addFragment(R.id.main_container, new ShowBlackListFragment());
        initTitleBar();
        setTitle(R.string.black_list_activity_title);
    }
}
