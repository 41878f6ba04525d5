package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Reads launch extras and wires view injection around TrendGoodsDetailActivity. Launch it through
 * intentBuilder so the extras land under the keys readExtras expects.
 */
public final class TrendGoodsDetailActivity_ extends TrendGoodsDetailActivity
        implements ViewFinder, InjectionTarget {
    private final ViewInjector viewInjector = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's injector is installed only for the duration of super.onCreate, and the
        // previous one is restored afterwards.
        ViewInjector savedContext = ViewInjector.replace(this.viewInjector);
        // Extras are read before super.onCreate and before setContentView, so goodsId is set
        // before onViewsReady triggers initFragment.
        readExtras();
        ViewInjector.register((InjectionTarget)this);
        super.onCreate(savedInstanceState);
        ViewInjector.replace(savedContext);
        setContentView(2130903158);
    }

    @Override
    public final void setContentView(int paramInt) {
        super.setContentView(paramInt);
        // Each setContentView variant notifies the injector, which calls onViewsReady and so
        // creates the fragment.
        this.viewInjector.notifyViews((ViewFinder)this);
    }

    @Override
    public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
        super.setContentView(paramView, paramLayoutParams);
        this.viewInjector.notifyViews((ViewFinder)this);
    }

    @Override
    public final void setContentView(View paramView) {
        super.setContentView(paramView);
        this.viewInjector.notifyViews((ViewFinder)this);
    }

    public static TrendGoodsDetailActivityBuilder intentBuilder(Context paramContext) {
        return new TrendGoodsDetailActivityBuilder(paramContext);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is dispatched by hand only below SDK 5. Newer versions reach onBackPressed through
        // the framework.
        if ((AppUtils.getSdkInt() < 5) &&
                (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readExtras() {
        Bundle localBundle = getIntent().getExtras();
        if (localBundle != null) {
            if (localBundle.containsKey("coverUrl")) {
                this.coverUrl = localBundle.getString("coverUrl");
            }
            if (localBundle.containsKey("gid")) {
                this.goodsId = localBundle.getLong("gid");
            }
        }
    }

    @Override
    public final void setIntent(Intent paramIntent) {
        super.setIntent(paramIntent);
        // Re-reads extras when the intent is replaced. onNewIntent separately reads "gid" from the
        // incoming intent.
        readExtras();
    }

    @Override
    public final void onViewsReady(ViewFinder paramViewFinder) {
        initFragment();
    }

    public static final class TrendGoodsDetailActivityBuilder
            extends ActivityIntentBuilder<TrendGoodsDetailActivityBuilder> {
        public TrendGoodsDetailActivityBuilder(Context paramContext) {
            super(paramContext, TrendGoodsDetailActivity_.class);
        }

        @Override
        public final void startForResult(int requestCode) {
            // requestCode is ignored; -1 is always passed, so no result is delivered. The options
            // overload of startActivity needs API 16.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, -1, null);
                return;
            }

            if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
        }

        public final TrendGoodsDetailActivityBuilder withCoverUrl(String paramString) {
            return (TrendGoodsDetailActivityBuilder)super.stringExtra("coverUrl", paramString);
        }

        public final TrendGoodsDetailActivityBuilder withGid(long paramLong) {
            return (TrendGoodsDetailActivityBuilder)super.longExtra("gid", paramLong);
        }
    }
}
