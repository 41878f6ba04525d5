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
 * Adds layout setup and view-change handling on top of CampaignActivity.
 */
public final class CampaignActivity_ extends CampaignActivity
    implements ViewFinder, InjectionTarget
{

    private final ViewInjector injector = new ViewInjector();

    public CampaignActivity_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The injector is current only during super.onCreate and the previous one is restored
        // afterwards. The layout is then set, which notifies the injector.
        ViewInjector viewinjector = ViewInjector.setCurrent(injector);
        ViewInjector.register(this);
        super.onCreate(bundle);
        ViewInjector.setCurrent(viewinjector);
        setContentView(0x7f030038);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Every setContentView overload notifies the injector after the views exist.
        injector.notifyViews(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViews(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViews(this);
    }

    // 覆写源码方法
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Below API level 5 onBackPressed is not called by the platform, so a first back press is
        // forwarded before super runs.
        if (AppUtils.getSdkVersion() < 5)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && keyevent.getRepeatCount() == 0)
                onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public final void onViewChanged(ViewFinder viewfinder)
    {
        initCampaign();
    }
}
