package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import unnamed.AppUtils;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;
import unnamed.iod;

public final class SearchActivity_ extends SearchActivity
    implements ViewFinder, InjectionTarget
{
    public static final class SearchIntentBuilder extends iod<SearchIntentBuilder>
    {

        @Override
        public final void a(int i)
        {
            // From an Activity the start uses request code -1, so no result returns. Other
            // contexts use the null-options overload only from API 16.
            if (a instanceof Activity)
            {
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity)a, b, -1, null);
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= 16)
            {
                a.startActivity(b, null);
                return;
            } else
            {
                a.startActivity(b);
                return;
            }
        }

        public SearchIntentBuilder(Context context)
        {
            super(context, SearchActivity_.class);
        }
    }


    private final ViewInjector helper = new ViewInjector();

    public static SearchIntentBuilder intentBuilder(Context context)
    {
        return new SearchIntentBuilder(context);
    }

    @Override
    public final void bindViews(ViewFinder viewfinder)
    {
        // Injection only shows the search fragment. No view fields are bound.
        showSearchFragment();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Below platform level 5, a non-repeated back key (code 4) is sent to onBackPressed by
        // hand.
        if (AppUtils.getSdkVersion() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The helper is current only during registerTarget and super.onCreate. The layout is set
        // after the old injector is restored.
        ViewInjector viewinjector = ViewInjector.replaceCurrent(helper);
        ViewInjector.registerTarget(this);
        super.onCreate(bundle);
        ViewInjector.replaceCurrent(viewinjector);
        setContentView(0x7f030060);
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
