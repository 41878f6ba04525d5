/*
 * Binds DiscoverDetailActivity to the tag_followers_activity layout and feeds it the intent extras
 * cardType, pageType, title and params. onCreate loads the extras first, then sets the layout. The
 * resulting notification makes onViewChanged bind extraLayout and updateTimeText and call
 * setupContent. IntentBuilder lets callers fill in the card type, page type and title and start
 * the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class DiscoverDetailActivity_ extends DiscoverDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects the view-change listeners registered while it is current and notifies them when
     * content is set.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static DiscoverDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new DiscoverDetailActivity_.IntentBuilder(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This notifier is current only during super.onCreate; the previous one is restored right
        // after.
        OnViewChangedNotifier previousDI = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras must be read before setContentView, because the resulting onViewChanged runs
        // setupContent, which uses cardType, title, pageType and params.
        this.loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousDI);
        this.setContentView(R.layout.tag_followers_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // platforms before API 5 have no onBackPressed dispatch
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        // The key event is still handed to the superclass after the explicit call.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Both views are bound before setupContent, which sets extraLayout's visibility, so the
        // layout must contain both ids.
        extraLayout = (LinearLayout) finder.internalFindViewById(R.id.extra_layout);
        updateTimeText = (TextView) finder.internalFindViewById(R.id.update_time_text);
        setupContent();
    }

    private void loadExtras() {
        Bundle extras = this.getIntent().getExtras();
        // Each field is overwritten only if its key is present. A missing cardType stays 0 on a
        // fresh instance, so none of the type-9 behavior applies.
        if (extras != null) {
            if (extras.containsKey("cardType")) {
                cardType = extras.getInt("cardType");
            }

            if (extras.containsKey("pageType")) {
                pageType = extras.getString("pageType");
            }

            if (extras.containsKey("title")) {
                title = extras.getString("title");
            }

            if (extras.containsKey("params")) {
                params = extras.getString("params");
            }

        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Reloads the card fields from the new intent; the fragment already added is not rebuilt
        // by this call.
        super.setIntent(newIntent);
        this.loadExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<DiscoverDetailActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, DiscoverDetailActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // An Activity context gets a result for requestCode. Other contexts start the screen
            // without one, and lastOptions are passed where the platform accepts them.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(context);
        }

        /**
         * The keys set here match the ones loadExtras reads.
         */
        public final DiscoverDetailActivity_.IntentBuilder withCardType(int cardType) {
            return super.extra("cardType", cardType);
        }

        public final DiscoverDetailActivity_.IntentBuilder withPageType(String pageType) {
            return super.extra("pageType", pageType);
        }

        public final DiscoverDetailActivity_.IntentBuilder withTitle(String title) {
            return super.extra("title", title);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
