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
import android.widget.ImageButton;

import com.ralviria.media.player.R;
import com.quaronia.main.views.TitlebarView;

import unnamed.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.BackButtonClickListener;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class TrenderShowActivity_ extends TrenderShowActivity implements ViewFinder, InjectionTarget {
    private final ViewInjector viewHelper = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The helper is current only during super.onCreate, and the previous one is restored
        // afterwards.
        ViewInjector previous = ViewInjector.replaceCurrent(this.viewHelper);
        // Here registration comes before reading extras. Both still happen before super.onCreate,
        // so showId and brandName are set in time.
        ViewInjector.register((InjectionTarget) this);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        ViewInjector.replaceCurrent(previous);
        // Setting the layout triggers onViewsReady, which looks up backButton and titlebar in this
        // layout.
        setContentView(2130903072);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewsReady((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewsReady((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewsReady((ViewFinder) this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 does a first, non-repeated press of key 4 call onBackPressed. super
        // still receives the event.
        if (AppUtils.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewsReady(ViewFinder finder) {
        this.backButton = (ImageButton) finder.findViewById(2131624131);
        this.titlebar = (TitlebarView) finder.findViewById(R.id.title);
        // The back button may be absent from the layout. titlebar is not checked, and setupContent
        // dereferences it.
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new BackButtonClickListener(this));
        }
        // Must follow the lookups above, because setupContent writes to titlebar.
        setupContent();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves its field unchanged. showId stays 0 if "sid" was never supplied.
        if (extras_ != null) {
            if (extras_.containsKey("brandName")) {
                this.brandName = extras_.getString("brandName");
            }
            if (extras_.containsKey("sid")) {
                this.showId = extras_.getLong("sid");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // A replacement intent refreshes brandName and showId from its extras.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, TrenderShowActivity_.class);
        }

        @Override
        public final void startForResult(int requestCode) {
            // Activity contexts launch through ActivityCompat. Others start directly, with the
            // options overload only from API 16.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, -1, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
        }

        public final IntentBuilder setBrandName(String value) {
            return super.putString("brandName", value);
        }

        public final IntentBuilder setSid(long value) {
            return super.putLong("sid", value);
        }
    }
}
