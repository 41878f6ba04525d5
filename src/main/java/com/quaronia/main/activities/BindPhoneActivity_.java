/*
 * Adds view-change wiring and an intent builder to BindPhoneActivity. onCreate registers this
 * activity on its own OnViewChangedNotifier around the parent onCreate, then sets the
 * tag_followers_activity layout. Each setContentView overload notifies that notifier, which calls
 * onViewChanged and so initContent. intentFor returns a builder that starts this class, for a
 * result when the caller is an Activity.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BindPhoneActivity_ extends BindPhoneActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; firing it after each content change is what drives onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public BindPhoneActivity_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // replaceNotifier makes injector current and returns the previous notifier, so the
        // registration below attaches this activity to injector; the previous one is put back
        // after super.onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Each later setContentView call would run initContent again.
        setContentView(R.layout.tag_followers_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static BindPhoneActivityBuilder intentFor(Context context)
    {
        return new BindPhoneActivityBuilder(context);
    }

    public static final class BindPhoneActivityBuilder extends ActivityIntentBuilder<BindPhoneActivityBuilder>
    {

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // Only an Activity can receive a result; any other context starts the screen plainly
            // and the request code i is dropped.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
                return new PostActivityStarter(context);
            }
            if (Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
                return new PostActivityStarter(context);
            } else
            {
                context.startActivity(intent);
                return new PostActivityStarter(context);
            }
        }

        public BindPhoneActivityBuilder(Context context)
        {
            super(context, BindPhoneActivity_.class);
        }
    }


    // 覆写源码方法
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // With AppUtils.getSdkInt() below 5, a first back press (repeat count 0) calls
        // onBackPressed; the event still goes to the parent handler afterwards.
        if (AppUtils.getSdkInt() < 5)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && keyevent.getRepeatCount() == 0)
                onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        initContent();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the caller
        // uses it.
        return (T) findViewById(id);
    }
}
