/*
 * Initialises the title bar and sets its title from a string resource.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;

public class NoticeActivity extends TitledActivity
{

    protected final void setupNoticeTitle()
    {
        initTitleBar();
        setTitle(R.string.set_push_config_activity_title);
    }
}
