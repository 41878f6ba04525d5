package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppUtils;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Binds NoticeActivity and sets its title once views are ready.
 */
public final class NoticeActivity_
    extends NoticeActivity
    implements ViewFinder, InjectionTarget
{

    private final ViewInjector injector = new ViewInjector();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The injector is current only during the parent's onCreate and is restored after it.
        ViewInjector previous = ViewInjector.replace(injector);
        ViewInjector.register((InjectionTarget) this);
        super.onCreate(bundle);
        ViewInjector.replace(previous);
        // The layout is set after the parent's onCreate; the setContentView override then calls
        // onViewsReady.
        setContentView(2130903147);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView variant triggers binding again.
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkVersion() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            // Only the first back press (repeat count 0) is forwarded; super still gets the event.
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewsReady(ViewFinder viewfinder)
    {
        // The title is set only after binding.
        setupNoticeTitle();
    }
}
