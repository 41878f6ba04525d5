package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class FollowerListHeaderView_ extends FollowerListHeaderView
    implements ViewFinder, ViewChangedListener
{

    private boolean injected;
    private final ViewInjector context_injector = new ViewInjector();

    /**
     * Registers with a private injector while it is current, then restores the previously current
     * one.
     */
    public FollowerListHeaderView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        injected = false;
        ViewInjector viewinjector = ViewInjector.replaceCurrent(context_injector);
        ViewInjector.registerTarget(this);
        ViewInjector.replaceCurrent(viewinjector);
    }

    @Override
    public final void onFinishInflate()
    {
        // Guarded so the header layout is inflated and injected only once.
        if (!injected)
        {
            injected = true;
            inflate(getContext(), 0x7f0300e6, this);
            context_injector.inject(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder viewfinder)
    {
        // The result is discarded, so no field or listener is bound.
        viewfinder.findViewById(0x7f0e0326);
    }
}
