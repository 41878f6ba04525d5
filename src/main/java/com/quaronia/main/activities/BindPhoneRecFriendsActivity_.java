package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Adds layout setup and view-change handling on top of BindPhoneRecFriendsActivity. Launch it
 * through intentFor so this subclass is used.
 */
public final class BindPhoneRecFriendsActivity_ extends BindPhoneRecFriendsActivity
    implements ViewFinder, InjectionTarget
{

    private final ViewInjector injector = new ViewInjector();

    public BindPhoneRecFriendsActivity_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The injector is current only around super.onCreate. The previous injector is restored
        // immediately after, so nesting is undisturbed.
        ViewInjector viewinjector = ViewInjector.setCurrent(injector);
        ViewInjector.register(this);
        super.onCreate(bundle);
        ViewInjector.setCurrent(viewinjector);
        // The layout is set after the injector swap ends. The setContentView override below then
        // notifies the injector.
        setContentView(0x7f030038);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // All three setContentView overloads notify the injector after the content exists.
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

    public static BindPhoneRecFriendsActivityBuilder intentFor(Context context)
    {
        return new BindPhoneRecFriendsActivityBuilder(context);
    }

    public static final class BindPhoneRecFriendsActivityBuilder extends ActivityIntentBuilder<BindPhoneRecFriendsActivityBuilder>
    {

        @Override
        public final void startForResult(int i)
        {
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, -1, null);
                return;
            }
            // From a non-Activity context, the bundle-taking startActivity exists only from API
            // 16, so earlier versions fall back to the plain call.
            if (Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
                return;
            } else
            {
                context.startActivity(intent);
                return;
            }
        }

        public BindPhoneRecFriendsActivityBuilder(Context context)
        {
            super(context, BindPhoneRecFriendsActivity_.class);
        }
    }


    // 覆写源码方法
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Below API level 5 onBackPressed is not called by the platform, so a first back press is
        // forwarded manually before super handles the key.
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
        // The fragment and title bar are set up from the view callback, after the layout has been
        // set.
        setupFragment();
    }
}
