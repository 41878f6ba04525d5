/*
 * Shows the notice settings screen: once the layout is set, its title bar is initialised through
 * setupNoticeTitle. onCreate makes this instance's notifier current while the parent's onCreate
 * runs, then restores the previous one and sets the layout. The setContentView override fires the
 * notifier, which calls onViewChanged.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoticeActivity_
    extends NoticeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by each setContentView overload.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Registrations during the parent's onCreate go to injector while it is current.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout triggers onViewChanged and the title setup.
        setContentView(R.layout.notice_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Any later content change runs the title setup again.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // Default handling still runs after the back-key call.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        setupNoticeTitle();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
