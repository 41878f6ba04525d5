package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AppUtils;
import unnamed.ViewFinder;
import unnamed.ViewInjector;
import unnamed.iod;

/**
 * Adds view-change notifications and an intent builder to AntispamCommonActivity.
 */
public final class AntispamCommonActivity_ extends AntispamCommonActivity
    implements ViewFinder
{
    public static final class IntentBuilder extends iod<IntentBuilder>
    {

        @Override
        public final void a(int i)
        {
            // From an activity, the start goes through ActivityCompat with request code -1, so no
            // result comes back. Other contexts use the options overload on API 16+ and the plain
            // form below that.
            if(a instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)a, b, -1, null);
            } else
            if(Build.VERSION.SDK_INT >= 16)
            {
                a.startActivity(b, null);
                return;
            } else
            {
                a.startActivity(b);
                return;
            }
        }

        public IntentBuilder(Context context)
        {
            super(context, AntispamCommonActivity_.class);
        }
    }


    private final ViewInjector viewInjector;

    public AntispamCommonActivity_()
    {
        viewInjector = new ViewInjector();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The layout is set inside super.onCreate, so the override below notifies this activity's
        // injector while it is current.
        ViewInjector viewinjector = ViewInjector.replace(viewInjector);
        super.onCreate(bundle);
        ViewInjector.replace(viewinjector);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Entry point for building the launch intent.
     */
    public static IntentBuilder intentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Before API level 5 the back key does not call onBackPressed by itself
        if(AppUtils.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }
}
