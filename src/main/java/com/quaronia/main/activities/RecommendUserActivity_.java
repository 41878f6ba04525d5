/*
 * Extends RecommendUserActivity to fill its fields from intent extras, load its layout and run
 * setupFragment once the views exist. onCreate reads the extras before super.onCreate. It then
 * sets the layout, and the setContentView override notifies the listener registered during
 * onCreate, which is this activity, so onViewChanged runs. Callers build the launching Intent with
 * RecommendUserActivityBuilder, whose setters use the same extra keys that buildShareRequest
 * reads.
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

public final class RecommendUserActivity_ extends RecommendUserActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injectionHelper the current notifier, so the registration below
        // attaches this activity to it. The previous notifier is put back once super.onCreate
        // returns.
        OnViewChangedNotifier parentHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);

        // Runs before super.onCreate so the superclass already sees the values carried by the
        // launching Intent.
        buildShareRequest();
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(parentHelper);

        // Called after the notifier is restored. The override below still notifies
        // injectionHelper, which leads to onViewChanged and setupFragment.
        setContentView(R.layout.activity_recommend_user);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is attached means listeners can already find views from the
        // new content.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static RecommendUserActivity_.RecommendUserActivityBuilder intentBuilder(Context context) {
        return new RecommendUserActivity_.RecommendUserActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first, non-repeated back key press is routed to onBackPressed. The
        // event is still passed to super in every case.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void buildShareRequest() {
        // A key is copied only when present, so a missing key leaves its field's current value.
        // The key-to-field mapping is exactly as written: for example "isToMainActivity" fills
        // sharePending.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("reonpenMainWithNewUser")) {
                finishToMain = extras_.getBoolean("reonpenMainWithNewUser");
            }
            if (extras_.containsKey("isToMainActivity")) {
                sharePending = extras_.getBoolean("isToMainActivity");
            }
            if (extras_.containsKey("notShowDialog")) {
                showAll = extras_.getBoolean("notShowDialog");
            }
            if (extras_.containsKey("withoutShareToWX")) {
                loadRecommend = extras_.getBoolean("withoutShareToWX");
            }
            if (extras_.containsKey("platform")) {
                fromPage = extras_.getString("platform");
            }
        }
    }

    public static final class RecommendUserActivityBuilder
            extends ActivityIntentBuilder<RecommendUserActivity_.RecommendUserActivityBuilder> {

        public RecommendUserActivityBuilder(Context context) {
            super(context, RecommendUserActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // An Activity context uses startActivityForResult so the result comes back to it. Any
            // other context uses plain startActivity, and requestCode is ignored.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                // The two-argument startActivity overload with an options Bundle is only used from
                // SDK 16 onward.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, null);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The key must match the one buildShareRequest reads, or the value never reaches the
         * field.
         */
        public final RecommendUserActivity_.RecommendUserActivityBuilder setReopenMainWithNewUser(boolean reonpenMainWithNewUser) {
            return super.extra("reonpenMainWithNewUser", reonpenMainWithNewUser);
        }

        public final RecommendUserActivity_.RecommendUserActivityBuilder setToMainActivity(boolean isToMainActivity) {
            return super.extra("isToMainActivity", isToMainActivity);
        }

        public final RecommendUserActivity_.RecommendUserActivityBuilder setNotShowDialog(boolean notShowDialog) {
            return super.extra("notShowDialog", notShowDialog);
        }

        public final RecommendUserActivity_.RecommendUserActivityBuilder setWithoutShareToWX(boolean withoutShareToWX) {
            return super.extra("withoutShareToWX", withoutShareToWX);
        }

        public final RecommendUserActivity_.RecommendUserActivityBuilder setPlatform(String platform) {
            return super.extra("platform", platform);
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps the fields in step with a replaced Intent.
        buildShareRequest();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Runs only after a content view has been set, so setupFragment can rely on the layout.
        setupFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
