package com.quaronia.main.activities;

public class NoticeActivity extends TitledActivity
{

    protected final void setupNoticeTitle()
    {
        initTitleBar();
        // The title text is applied after setupTitle has run.
        setTitle(2131100453);
    }
}
