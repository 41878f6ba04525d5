/*
 * Adds view-change wiring to RegisterTestActivity. onCreate registers this activity as a listener
 * on its own notifier and then sets the login_with_visitor_activity layout; the resulting
 * notification calls showRegisterFragment. Back presses stay ignored because the parent's
 * onBackPressed does nothing.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.quaronia.main.R;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterTestActivity_ extends RegisterTestActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // Runs on every setContentView call, so each layout change replaces the fragment again.
        showRegisterFragment();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // The manual onBackPressed call for old platform levels has no effect here, because the
        // parent's override is empty; the key event still goes to super.
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Called after the previous notifier is restored; the overrides notify helper directly, so
        // the listener registered above still fires.
        setContentView(R.layout.login_with_visitor_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
