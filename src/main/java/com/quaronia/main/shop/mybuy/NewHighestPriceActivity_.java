/*
 * Subclass of NewHighestPriceActivity that reads the title and skuType extras and, once the
 * content view is set, calls initView, with no view fields to bind. onCreate reads the extras and
 * registers this instance with its own notifier before the parent onCreate. It then restores the
 * previous notifier and sets the fragment container layout, which triggers onViewChanged. The
 * nested builder stores skuType as a serializable extra, and readExtras casts it back to
 * NewHighestPriceType.
 */
package com.quaronia.main.shop.mybuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NewHighestPriceActivity_ extends NewHighestPriceActivity implements HasViews, OnViewChangedListener {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SKU_TYPE = "skuType";
    /**
     * Fired by every setContentView overload, so initView follows each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Both steps happen before the parent onCreate, so title and skuType are already set when
        // initView runs.
        readExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("skuType")) {
                // The enum comes back through getSerializable. A value of another type under this
                // key would fail the cast.
                skuType = ((com.quaronia.main.shop.mybuy.NewHighestPriceActivity.NewHighestPriceType) extras_.getSerializable("skuType"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // With nothing to bind, each content change goes straight to initView, which sets the
        // title and calls replaceFragment again.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be restored after the parent onCreate has run with
        // this instance's notifier current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The parent onCreate has already set the white background and logged the event, so both
        // happen before initView.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent overwrites only the fields whose keys it carries.
        readExtras();
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starts a builder from a Context. Set title and skuType on it, then start the activity.
     */
    public static NewHighestPriceActivityBuilder intentBuilder(Context context) {
        return new NewHighestPriceActivityBuilder(context);
    }

    public static NewHighestPriceActivityBuilder intentBuilderFrom(Fragment supportFragment) {
        return new NewHighestPriceActivityBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class NewHighestPriceActivityBuilder extends ActivityIntentBuilder<NewHighestPriceActivityBuilder> {

        private Fragment fragment;

        public NewHighestPriceActivityBuilder(Context context) {
            super(context, NewHighestPriceActivity_.class);
        }

        public NewHighestPriceActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), NewHighestPriceActivity_.class);
            this.fragment = fragment;
        }

        /**
         * The enum is stored as a Serializable extra under skuType, matching the getSerializable
         * read in readExtras.
         */
        public NewHighestPriceActivityBuilder withSkuType(NewHighestPriceActivity.NewHighestPriceType skuType) {
            return super.extra("skuType", skuType);
        }

        public NewHighestPriceActivityBuilder title(String title) {
            return super.extra("title", title);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment takes priority so it receives the reply. Otherwise an Activity context
            // starts for a result, and any other context starts plainly without requestCode.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
