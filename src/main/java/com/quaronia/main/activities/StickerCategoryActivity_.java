/*
 * Extends the sticker category screen with start-up wiring. onCreate copies the isAddSticker extra
 * into isLoaded, runs the base onCreate with this activity registered on its own notifier, then
 * sets the sticker_category layout. Each setContentView overload fires that notifier, and its
 * callback finds the view pager and tab strip and calls initViews, so views are bound only once a
 * layout exists.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.views.PagerSlidingTabStrip;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class StickerCategoryActivity_ extends StickerCategoryActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while the base onCreate runs; notifyViewChanged calls them
     * with this activity as the view finder.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes binder current and returns the previous notifier, which is put
        // back after super.onCreate so later registrations don't land on this binder.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so isLoaded holds the launch value before the
        // base setup and initViews run.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        setContentView(R.layout.sticker_category);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // A lookup gives null if the layout lacks that id; initViews runs after both fields are
        // set, on every content change.
        viewPager = ((ViewPager) finder.internalFindViewById(R.id.view_pager));
        tabStrip = ((PagerSlidingTabStrip) finder.internalFindViewById(R.id.tab_strip));
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Below platform level 5 the first back press, not auto-repeats, is sent to onBackPressed
        // by hand; the event still reaches the base handler.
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
            super(context, StickerCategoryActivity_.class);
        }

        public IntentBuilder setAddSticker(boolean addSticker) {
            return super.extra("isAddSticker", addSticker);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can get a result back, so other contexts start the screen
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

    /**
     * With no extras or no isAddSticker key, isLoaded keeps its current value.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        if (extras.containsKey("isAddSticker"))
            isLoaded = extras.getBoolean("isAddSticker");
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent updates isLoaded, but initViews does not run again.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
