/*
 * Subclass of SkuCategorySearchActivity that fills its @Extra fields from the launching Intent and
 * runs initViews once a layout is set. onCreate registers this activity on its own
 * OnViewChangedNotifier, each setContentView overload then notifies it, and onViewChanged calls
 * initViews. Because the extras are injected before super.onCreate, the fragment is built with the
 * intent's values. IntentBuilder launches the activity from a Context or a Fragment and writes the
 * same three extra keys.
 */
package com.quaronia.main.shop.categorysearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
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

public final class SkuCategorySearchActivity_ extends SkuCategorySearchActivity implements HasViews, OnViewChangedListener {
    /**
     * These keys must match the strings that injectExtras reads. If only one side changed, the
     * field would silently keep its default.
     */
    public static final String EXTRA_CATEGORY_IDS = "categoryIds";
    public static final String EXTRA_CATEGORY_NAME = "categoryName";
    public static final String EXTRA_IS_SELECT_OLD = "isSelectOld";
    /**
     * Notifies listeners of view change.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Extras are injected before the listener is registered, so initViews, which a later
     * setContentView triggers, already sees categoryIds, categoryName and isSelectOld.
     */
    private void init_(Bundle savedInstanceState) {
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that the static registerOnViewChangedListener call inside
        // init_ binds this activity to viewChangedNotifier_. The previous notifier is put back
        // once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, and that is what makes initViews run.
        // Without this call the fragment would never be added.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    /**
     * Each content-view overload notifies after the view is set, so every call to any of them runs
     * initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    private void injectExtras() {
        BaseBundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves the field at its current value. For example, isSelectOld
        // stays false when the launcher never set it.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_CATEGORY_IDS)) {
                categoryIds = extras_.getString(EXTRA_CATEGORY_IDS);
            }
            if (extras_.containsKey(EXTRA_CATEGORY_NAME)) {
                categoryName = extras_.getString(EXTRA_CATEGORY_NAME);
            }
            if (extras_.containsKey(EXTRA_IS_SELECT_OLD)) {
                isSelectOld = extras_.getBoolean(EXTRA_IS_SELECT_OLD);
            }
        }
    }

    /**
     * Re-reads extras when the intent is replaced but does not call initViews again, so a fragment
     * that already exists keeps the values it was built with.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static SkuCategorySearchActivity_.IntentBuilder builder(Context context) {
        return new SkuCategorySearchActivity_.IntentBuilder(context);
    }

    public static SkuCategorySearchActivity_.IntentBuilder builder(Fragment fragment) {
        return new SkuCategorySearchActivity_.IntentBuilder(fragment);
    }

    /**
     * Fluent launcher: each setter stores one extra and returns the builder, so calls can be
     * chained before the activity is started.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<SkuCategorySearchActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SkuCategorySearchActivity_.class);
        }

        /**
         * The fragment's host activity becomes the context, and the fragment is also kept so that
         * startForResult can start through it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SkuCategorySearchActivity_.class);
            this.fragment = fragment;
        }

        public SkuCategorySearchActivity_.IntentBuilder categoryIds(String categoryIds) {
            return super.extra(EXTRA_CATEGORY_IDS, categoryIds);
        }

        public SkuCategorySearchActivity_.IntentBuilder categoryName(String categoryName) {
            return super.extra(EXTRA_CATEGORY_NAME, categoryName);
        }

        public SkuCategorySearchActivity_.IntentBuilder setSelectOld(boolean isSelectOld) {
            return super.extra(EXTRA_IS_SELECT_OLD, isSelectOld);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
