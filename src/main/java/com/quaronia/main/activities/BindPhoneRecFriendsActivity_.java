/*
 * Adds view-change wiring and an intent builder to BindPhoneRecFriendsActivity. onCreate attaches
 * this activity to its own notifier during the parent onCreate and then sets the
 * tag_followers_activity layout. The notification from setContentView reaches onViewChanged, which
 * calls setupFragment to place the fragment and title bar. intentFor gives a builder aimed at this
 * class.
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

public final class BindPhoneRecFriendsActivity_ extends BindPhoneRecFriendsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier of this instance; each setContentView overload fires it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public BindPhoneRecFriendsActivity_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // While injector is current, the registration below lands on it; the previous notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Any later setContentView call repeats setupFragment: a new fragment replaces the old one
        // and adds another back-stack entry.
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

    public static BindPhoneRecFriendsActivityBuilder intentFor(Context context)
    {
        return new BindPhoneRecFriendsActivityBuilder(context);
    }

    public static final class BindPhoneRecFriendsActivityBuilder extends ActivityIntentBuilder<BindPhoneRecFriendsActivityBuilder>
    {

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // Results are possible only from an Activity; from other contexts the request code i
            // is ignored and a plain start is made.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
                return new PostActivityStarter(context);
            }
            // The two-argument startActivity with an options bundle exists from API 16; older
            // versions use the single-argument call.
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

        public BindPhoneRecFriendsActivityBuilder(Context context)
        {
            super(context, BindPhoneRecFriendsActivity_.class);
        }
    }


    // 覆写源码方法
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // When AppUtils.getSdkInt() is below 5, the first back press calls onBackPressed, which
        // here opens the main screen; the key event is still passed to the parent.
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
        setupFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's requested type.
        return (T) findViewById(id);
    }
}
