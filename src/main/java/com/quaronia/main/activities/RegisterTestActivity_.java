package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import unnamed.AppUtils;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class RegisterTestActivity_ extends RegisterTestActivity
    implements ViewFinder, InjectionTarget
{

    private final ViewInjector helper = new ViewInjector();

    /**
     * Injection here only puts the register fragment on screen. No view fields are bound.
     */
    @Override
    public final void bindViews(ViewFinder viewfinder)
    {
        showRegisterFragment();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if (AppUtils.getSdkVersion() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The helper is current only while registerTarget and super.onCreate run. The content view
        // is set after the old injector is restored.
        ViewInjector viewinjector = ViewInjector.replaceCurrent(helper);
        ViewInjector.registerTarget(this);
        super.onCreate(bundle);
        ViewInjector.replaceCurrent(viewinjector);
        setContentView(0x7f030042);
    }

    @Override
    public final void setContentView(int i)
    {
        // Every overload notifies the helper, whichever way the content is set.
        super.setContentView(i);
        helper.notifyViewsChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        helper.notifyViewsChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        helper.notifyViewsChanged(this);
    }
}
