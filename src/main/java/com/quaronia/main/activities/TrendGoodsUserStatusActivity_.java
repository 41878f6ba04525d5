/*
 * Sets up TrendGoodsUserStatusActivity from its launching intent. On create it copies the "type"
 * and "gid" extras into userStatus and goodsId, then sets the layout. Each setContentView overload
 * calls the superclass and then notifies viewHelper, which calls onViewChanged and so
 * initFragment. The fragment is therefore built only after the extras are read and the layout is
 * in place. IntentBuilder writes those same two extras into the intent that starts the activity.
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

public final class TrendGoodsUserStatusActivity_ extends TrendGoodsUserStatusActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity's view listeners; onCreate makes it the current notifier only while the
     * listener is registered and super.onCreate runs.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swap in viewHelper so the registration below is recorded on it; the previous notifier is
        // kept and put back once super.onCreate returns.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout triggers notifyViewChanged, which is what runs initFragment; because
        // it comes after readIntentExtras, userStatus and goodsId are already filled.
        setContentView(R.layout.trend_goods_user_status_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK 5 does a first, non-repeated back press call onBackPressed. The event
        // is passed on to super either way.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A key missing from the extras leaves its field unchanged, so a later intent without "gid"
     * keeps the earlier goodsId; an intent with no extras changes nothing.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                this.userStatus = extras_.getString("type");
            }
            if (extras_.containsKey("gid")) {
                this.goodsId = extras_.getLong("gid");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        // Re-reads the extras so userStatus and goodsId follow the new intent; initFragment is not
        // run again here.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        initFragment();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, TrendGoodsUserStatusActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can get a result back; any other context drops requestCode
            // and starts the intent normally, passing a null options bundle on SDK 16 and up.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

        public final IntentBuilder setType(String value) {
            return super.extra("type", value);
        }

        public final IntentBuilder setGid(long value) {
            return super.extra("gid", value);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // assigned, and an id not in the layout gives null.
        return (T) findViewById(id);
    }
}
