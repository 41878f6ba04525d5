/*
 * Hooks initVerifyFragment to view creation for FillVerifyCodeActivity. During onCreate it swaps
 * in its own notifier, registers itself as listener, runs the parent onCreate and restores the
 * previous notifier. It then sets the activity_register_verify_code layout. Every setContentView
 * overload notifies the listener, and onViewChanged builds and adds the verification fragment.
 */
package com.quaronia.main.login.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FillVerifyCodeActivity_ extends FillVerifyCodeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier fragmentHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, so it can be restored after
        // registration. The listener must be registered while this activity's own notifier is the
        // current one.
        OnViewChangedNotifier previousFragmentHelper = OnViewChangedNotifier.replaceNotifier(this.fragmentHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        FillVerifyCodeActivity_.super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousFragmentHelper);
        // The layout is set after the parent onCreate, so the intent fields are filled before
        // onViewChanged triggers initVerifyFragment.
        this.setContentView(R.layout.activity_register_verify_code);
    }

    @Override
    public final void setContentView(int resID) {
        super.setContentView(resID);
        this.fragmentHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.fragmentHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.fragmentHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Older platforms do not call onBackPressed on their own
        if (AppUtils.getSdkInt() < 5 
            && keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // The key event is still passed to the parent, and its result is returned.
        return FillVerifyCodeActivity_.super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews fragmentHelper) {
        this.initVerifyFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to the caller's view type is unchecked.
        return (T) findViewById(id);
    }
}
