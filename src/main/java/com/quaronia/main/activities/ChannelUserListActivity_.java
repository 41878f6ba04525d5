package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import unnamed.AppUtils;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that sets the layout after super.onCreate and then builds the fragment through
 * onViewChanged.
 */
public final class ChannelUserListActivity_ extends ChannelUserListActivity implements ViewFinder, InjectionTarget {

    private final ViewInjector injectionHelper = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The activity's own injector is the current notifier only during super.onCreate. The
        // previous one is restored afterwards.
        ViewInjector previousDI = ViewInjector.replaceNotifier(this.injectionHelper);
        ViewInjector.registerListener((InjectionTarget) this);
        super.onCreate(savedInstanceState);
        ViewInjector.replaceNotifier(previousDI);
        setContentView(R.layout.activity_channel_user_list);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any setContentView call triggers onViewChanged, so setting the layout again adds another
        // fragment.
        injectionHelper.notifyViewChanged((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((ViewFinder) this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // platforms before API 5 have no onBackPressed dispatch
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        this.setupFragment();
    }
}
