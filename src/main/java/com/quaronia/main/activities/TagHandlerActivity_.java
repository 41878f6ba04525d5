/*
 * Adds start-up wiring to the tag handler screen. onCreate registers this activity on a private
 * notifier while the base onCreate runs, restores the previous notifier, then sets the sticker_add
 * layout. Each setContentView overload fires the notifier, whose callback sets up the titled bar,
 * so the title is applied only after a layout exists. No extras are read; the builder launches the
 * screen with a bare intent.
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

public final class TagHandlerActivity_ extends TagHandlerActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Collects listeners registered during the base onCreate and calls them back after every
     * content view change.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is returned here and put back after super.onCreate, limiting
        // registration to this activity's own creation.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        // This call fires binder, so initTitleBar runs after the layout is inflated.
        setContentView(R.layout.sticker_add);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Runs again on each later setContentView, so the title is reapplied every time.
        initTitleBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && e.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        binder.notifyViewChanged(this);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, TagHandlerActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An Activity context starts the screen for a result; any other context starts it with
            // no request code, so no result is delivered.
            if ((context instanceof Activity))
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            else if (Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, null);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) findViewById(id);
    }
}
