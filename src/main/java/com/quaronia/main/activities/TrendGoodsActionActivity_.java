/*
 * Adds start-up wiring to the goods action screen. onCreate reads the gid extra into goodsId, runs
 * the base onCreate with this activity registered on a private notifier, restores the previous
 * notifier, then sets the comment_list layout. Each setContentView overload fires that notifier,
 * whose callback calls showActionFragment, so the fragment is created with the goods id read at
 * launch.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public final class TrendGoodsActionActivity_ extends TrendGoodsActionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered while the base onCreate runs; notifyViewChanged calls them
     * after each content change.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(binder);
        // Reading extras first ensures goodsId is set before any setContentView triggers
        // showActionFragment.
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        // Fires binder, which builds and commits the action fragment.
        setContentView(R.layout.comment_list);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Runs on every setContentView, so each call replaces the fragment and adds another back
        // stack entry.
        showActionFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Below platform level 5 the first back press is sent to onBackPressed by hand; the event
        // still reaches the base handler.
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
            super(context, TrendGoodsActionActivity_.class);
        }

        public IntentBuilder setGoodsId(long goodsId) {
            // The key gid matches the one readIntentExtras reads; a goods id set this way reaches
            // the fragment as its id.
            return super.extra("gid", goodsId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Activity contexts get a result-returning launch; other contexts start the screen
            // without the request code.
            if ((context instanceof Activity))
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            else if (Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, null);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, or without a gid key, goodsId stays at its prior value, 0 on a fresh
        // instance.
        if (extras == null) {
            return;
        }

        if (extras.containsKey("gid"))
            goodsId = extras.getLong("gid");
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates goodsId, but the fragment already shown keeps the id it was built
        // with.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
