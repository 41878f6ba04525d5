package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityLauncher;
import unnamed.AppUtils;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Hooks SearchUserActivity into view injection and provides its launch builder.
 */
public final class SearchUserActivity_ extends SearchUserActivity
    implements ViewFinder, ViewChangedListener
{

    private final ViewInjector onViewChangedNotifier_ = new ViewInjector();

    public SearchUserActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The notifier is swapped in before super.onCreate and restored after it, so any previous
        // notifier is kept.
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(onViewChangedNotifier_);
        ViewInjector.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        ViewInjector.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which calls initViews.
        setContentView(0x7f030032);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back goes to onBackPressed only on the first press, not on repeats, and only while
        // getStatus() is below 5.
        if (AppUtils.getStatus() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
    	// No views are injected here, so the only work is showing the first fragment.
    	initViews();
    }

    public static class IntentBuilder_
        extends ActivityLauncher<IntentBuilder_>
    {

        public void start(int requestCode)
        {
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                android.content.Intent intent = (android.content.Intent) this.intent;
                // A negative request code means no result is delivered back to the caller.
                ActivityCompat.startActivityForResult(activity, intent, -1, null);
            } else {
                context.startActivity((android.content.Intent) intent);
            }
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.quaronia.main.activities.SearchUserActivity_.class);
        }

    }

}
