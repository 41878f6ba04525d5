/*
 * Generated subclass that wires up the goods detail screen: it reads the coverUrl and gid extras,
 * sets the layout and builds the detail fragment once the views exist. onCreate swaps in its own
 * OnViewChangedNotifier, reads the extras, runs the parent onCreate, restores the previous
 * notifier and only then sets the content view. Every setContentView overload notifies
 * onViewChanged, which calls initFragment. The nested builder makes intents that carry the same
 * keys readExtras reads.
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

public final class TrendGoodsDetailActivity_ extends TrendGoodsDetailActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around the parent onCreate and swapped back afterwards, so
        // listeners registered during creation attach to this activity's notifier.
        OnViewChangedNotifier savedContext = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // Extras are read before the layout is set, so goodsId is known when initFragment builds
        // the fragment.
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedContext);
        // Setting the layout after the notifier is restored triggers onViewChanged, and with it
        // initFragment.
        setContentView(R.layout.trend_goods_detail_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload reports the new views so that onViewChanged runs; calling setContentView a
        // second time would run initFragment again.
        this.viewInjector.notifyViewChanged((HasViews)this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged((HasViews)this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((HasViews)this);
    }

    public static TrendGoodsDetailActivityBuilder intentBuilder(Context context) {
        return new TrendGoodsDetailActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is turned into onBackPressed here by hand; the key still goes
        // on to the parent handler.
        if ((AppUtils.getSdkInt() < 5) &&
                (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("coverUrl")) {
                this.coverUrl = extras.getString("coverUrl");
            }
            // An absent key leaves its field at the current value, so goodsId stays 0 when no gid
            // is given.
            if (extras.containsKey("gid")) {
                this.goodsId = extras.getLong("gid");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Rereads the extras so the fields match the newest intent.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        initFragment();
    }

    public static final class TrendGoodsDetailActivityBuilder
            extends ActivityIntentBuilder<TrendGoodsDetailActivityBuilder> {
        public TrendGoodsDetailActivityBuilder(Context context) {
            super(context, TrendGoodsDetailActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // The options overload of startActivity needs API 16.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
                return new PostActivityStarter(context);
            }

            if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

        public final TrendGoodsDetailActivityBuilder withCoverUrl(String coverUrl) {
            return super.extra("coverUrl", coverUrl);
        }

        /**
         * The key "gid" matches what readExtras and onNewIntent read.
         */
        public final TrendGoodsDetailActivityBuilder withGid(long gid) {
            return super.extra("gid", gid);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
