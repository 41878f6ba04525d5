/*
 * Final subclass of PhoneVerifyActivity that injects its one view. The notifier registered in
 * onCreate is fired by each setContentView overload. That makes onViewChanged look up submitButton
 * and then run setupListeners. On very old SDK levels, an early back press is also routed to
 * onBackPressed.
 */
package com.quaronia.main.login.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaronia.ui.activity.ActivityTitleRes;

import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityTitleRes(value = 2131166433)
public final class PhoneVerifyActivity_
    extends PhoneVerifyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Created in the constructor, so it exists before onCreate swaps it in as the current
     * notifier.
     */
    private final OnViewChangedNotifier injector;

    public PhoneVerifyActivity_() {
        injector = new OnViewChangedNotifier();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The previous notifier is held and restored after super.onCreate, which keeps the
        // registration scoped to this instance.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Inflating here fires onViewChanged through the setContentView override, so listeners are
        // set up only after super.onCreate has read the intent extras.
        setContentView(com.quaronia.main.R.layout.activity_phone_verify);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification must follow super.setContentView, or the lookups would run before the views
        // exist.
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Only below SDK level 5, and only for the first press, is the back key routed to
        // onBackPressed.
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder) {
        submitButton = (Button)viewfinder.internalFindViewById(com.quaronia.main.R.id.submit_button);
        // Order matters: setupListeners dereferences submitButton, so the lookup has to come
        // first.
        setupListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's declared type must match the view found.
        return (T) findViewById(id);
    }
}
