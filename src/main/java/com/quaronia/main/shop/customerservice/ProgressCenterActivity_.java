/*
 * Subclass of ProgressCenterActivity that supplies its defaultType extra and view fields and
 * offers an intent builder to start it. onCreate swaps in this instance's view-change notifier,
 * registers itself on it and reads the extra. It then runs the parent's onCreate, puts the
 * previous notifier back and sets the layout. Every setContentView overload fires the notifier,
 * which reaches onViewChanged. onViewChanged looks up the tab bar and pager by id before calling
 * initViews, so the header request sees both the views and the extra. The nested builder stores
 * defaultType under the same key that readExtras reads, and its startForResult picks the launcher
 * according to what it was built from.
 */
package com.quaronia.main.shop.customerservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ProgressCenterActivity_ extends ProgressCenterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Shared by the builder and readExtras, so the key written at launch is the one read here.
     */
    public static final String EXTRA_DEFAULT_TYPE = "defaultType";

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void setupInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        readExtras();
    }

    /**
     * If the key is absent, defaultType keeps its empty-string default. If the key is present, its
     * value replaces it, even when that value is null.
     */
    private void readExtras() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_ != null) {
            if (bundle_.containsKey(EXTRA_DEFAULT_TYPE)) {
                defaultType = bundle_.getString(EXTRA_DEFAULT_TYPE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
        setContentView(R.layout.activity_customer_service_progress_center);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view,
                               ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = hasViews.internalFindViewById(R.id.tab_layout);
        viewPager = hasViews.internalFindViewById(R.id.vp_content);
        initViews();
    }

    public static ProgressCenterActivity_.ProgressCenterIntentBuilder intentBuilder(Context context) {
        return new ProgressCenterActivity_.ProgressCenterIntentBuilder(context);
    }

    public static ProgressCenterActivity_.ProgressCenterIntentBuilder intentBuilder(Fragment supportFragment) {
        return new ProgressCenterActivity_.ProgressCenterIntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class ProgressCenterIntentBuilder
            extends ActivityIntentBuilder<ProgressCenterActivity_.ProgressCenterIntentBuilder> {

        private Fragment fragment;

        public ProgressCenterIntentBuilder(Context context) {
            super(context, ProgressCenterActivity_.class);
        }

        public ProgressCenterIntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), ProgressCenterActivity_.class);
            fragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Returns the builder so the call can chain with the start methods.
         */
        public ProgressCenterActivity_.ProgressCenterIntentBuilder defaultType(String defaultType) {
            return super.extra(EXTRA_DEFAULT_TYPE, defaultType);
        }
    }
}
