/*
 * Subclass of SkuSingleRankActivity that performs its injection. onCreate reads the jsonParams
 * extra from the launching Intent and registers itself for view callbacks. setContentView with
 * activity_fragment_container then notifies onViewChanged, which runs setupFragment. setIntent
 * reloads the extra, and the nested intent builder writes it under the same JSON_PARAMS_EXTRA key,
 * so launches and reads agree.
 */
package com.quaronia.main.shop.skurank;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SkuSingleRankActivity_ extends SkuSingleRankActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(final android.os.Bundle savedInstanceState) {
        // Swaps in this activity's injector only while the registration and super.onCreate run,
        // then restores the previous notifier.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, yet the override below notifies this instance's own
        // injector, so setupFragment still runs once the layout is set.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return (T) findViewById(id);
    }

    private void initInjection(final android.os.Bundle savedInstanceState) {
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is set means setupFragment can find R.id.fragment; any
        // later setContentView call would run setupFragment again.
        injector.notifyViewChanged((HasViews) this);
    }

    public static SkuSingleRankActivityIntentBuilder intent(Context context) {
        return new SkuSingleRankActivityIntentBuilder(context);
    }

    private void loadExtras() {
        final android.content.Intent intent_ = getIntent();
        // An Intent without extras leaves jsonParams null, and setupFragment then skips setting
        // the title.
        final android.os.Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SkuSingleRankActivity_.JSON_PARAMS_EXTRA)) {
                jsonParams = extras_.getString(JSON_PARAMS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(final android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps jsonParams in step with a replacement Intent; nothing here rebuilds the fragment.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupFragment();
    }

    public static final String JSON_PARAMS_EXTRA = "jsonParams";

    public static class SkuSingleRankActivityIntentBuilder extends ActivityIntentBuilder<SkuSingleRankActivityIntentBuilder> {
        private androidx.fragment.app.Fragment fragment;

        public SkuSingleRankActivityIntentBuilder(Context context) {
            super(context, SkuSingleRankActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int resultCode) {
            // When a fragment is set, that fragment receives the result. Otherwise an Activity
            // context starts for a result with any stored options, and a non-Activity context can
            // only start the activity without a result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, resultCode);
                return new PostActivityStarter(context);
            }
            if (context instanceof android.app.Activity) {
                ActivityCompat.startActivityForResult((android.app.Activity) context, intent, resultCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public SkuSingleRankActivityIntentBuilder withJsonParams(String jsonParams) {
            return super.extra(JSON_PARAMS_EXTRA, jsonParams);
        }
    }
}
