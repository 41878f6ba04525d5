/*
 * Subclass that wires DiscoverTrendGoodsActivity into the view-binding lifecycle. onCreate
 * installs a private notifier, registers itself, copies intent extras into the static pagePath and
 * pageType, runs the base onCreate, restores the previous notifier and then sets the layout. Every
 * setContentView variant fires onViewChanged, which binds categoryContainer and only then calls
 * loadConfig, so the config request always follows layout inflation. IntentBuilder builds launch
 * intents carrying the same extra keys that loadExtras reads.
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

import com.quaronia.main.R;

import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class DiscoverTrendGoodsActivity_ extends
        DiscoverTrendGoodsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that views registering during the base onCreate
        // attach to it; the previous notifier is kept for restoring.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded before the base onCreate, so pagePath and pageType are already current
        // when it runs.
        this.loadExtras();
        super.onCreate(savedInstanceState);
        // Restores the outer notifier so later view construction elsewhere does not register with
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previous);
        // Must come after the base onCreate; through the override below, it triggers onViewChanged
        // and so loadConfig.
        setContentView(R.layout.activity_trendgoods_layout);
    }

    @Override
    public final void setContentView(final int id) {
        super.setContentView(id);
        // Each layout change rebinds categoryContainer and calls loadConfig again, which adds
        // another title action and sends another request.
        this.helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view,
            final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first back key press is routed to onBackPressed by hand; the event
        // is still passed to the superclass afterwards.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Binding happens before loadConfig, so config-driven code that adds category views finds
        // the container.
        this.categoryContainer = (LinearLayout) finder
                .internalFindViewById(R.id.category_container);

        loadConfig();
    }

    /**
     * Only keys that are present are applied; missing keys leave the static values from an earlier
     * launch in place.
     */
    private void loadExtras() {
        final Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("pageTitle")) {
                extras_.getString("pageTitle");
            }
            if (extras_.containsKey("pagePath")) {
                pagePath = extras_.getString("pagePath");
            }
            if (extras_.containsKey("pageType")) {
                pageType = extras_.getInt("pageType");
            }
        }
    }

    @Override
    public final void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps pagePath and pageType in step with a replacement intent.
        this.loadExtras();
    }

    public static DiscoverTrendGoodsActivity_.IntentBuilder intentBuilder(
            Context context) {
        return new DiscoverTrendGoodsActivity_.IntentBuilder(context);
    }

    public static final class IntentBuilder
            extends
            ActivityIntentBuilder<DiscoverTrendGoodsActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, DiscoverTrendGoodsActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context,
                        this.intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(this.intent, null);
            } else {
                context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

        public final DiscoverTrendGoodsActivity_.IntentBuilder withPageTitle(
                String pageTitle) {
            return super.extra("pageTitle", pageTitle);
        }

        public final DiscoverTrendGoodsActivity_.IntentBuilder withPagePath(
                String pagePath) {
            return super.extra("pagePath", pagePath);
        }

        public final DiscoverTrendGoodsActivity_.IntentBuilder withPageType(
                int pageType) {
            return super.extra("pageType", pageType);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
