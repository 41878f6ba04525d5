/*
 * Activity subclass that reads the two filter lists from the intent extras and wires the close,
 * submit and clear buttons to the parent's handlers. After any content view is set, it runs
 * setupFilterFragment. The nested IntentBuilder writes the extras under the same keys loadExtras
 * reads, so the two must stay in step. onCreate installs this instance's notifier, registers
 * itself with it, and restores the previous notifier. Then setting the layout triggers
 * onViewChanged.
 */
package com.quaronia.main.shop.discover;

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

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShopDiscoverFilterActivity_
        extends ShopDiscoverFilterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by the builder setters and loadExtras. Renaming one side would silently
     * leave the fields null.
     */
    public final static String FILTER_BRANDS_KEY = "filterBrands";
    public final static String FILTER_CATEGORIES_KEY = "filterCategories";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Runs while this activity's notifier is installed, so the registration attaches to that
     * notifier. savedInstanceState is not used.
     */
    private void setupViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        // An intent without extras leaves both lists untouched. An absent key likewise keeps the
        // field's current value rather than clearing it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(FILTER_BRANDS_KEY)) {
                filterBrands = extras_.getStringArrayList(FILTER_BRANDS_KEY);
            }
            if (extras_.containsKey(FILTER_CATEGORIES_KEY)) {
                filterCategories = extras_.getStringArrayList(FILTER_CATEGORIES_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the current layout lacks the id, and the matching listener is
        // then skipped.
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
        View view_btn_submit = hasViews.internalFindViewById(R.id.btn_submit);
        View view_btn_clear = hasViews.internalFindViewById(R.id.btn_clear);

        if (view_btn_close != null) {
            view_btn_close.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ShopDiscoverFilterActivity_.this.onCloseClick();
                }
            });
        }
        if (view_btn_submit != null) {
            view_btn_submit.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ShopDiscoverFilterActivity_.this.onConfirmClick();
                }
            });
        }
        if (view_btn_clear != null) {
            view_btn_clear.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ShopDiscoverFilterActivity_.this.onClearClick();
                }
            });
        }
        // Runs last, so the buttons are wired before the fragment is built. Every content-view
        // change repeats it and replaces the fragment.
        this.setupFilterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active before. Registration inside
        // setupViewChangeListener then binds to this instance's notifier, and the old one is
        // restored once super.onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        setupViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. The override below still notifies
        // through the instance field, which calls onViewChanged.
        setContentView(R.layout.activity_shop_discover_filter);
    }

    /**
     * Each setContentView overload notifies after the view is set, so whichever one is used, the
     * click wiring and the fragment setup follow.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads extras from a replacement intent. The fragment is not rebuilt here, so it keeps
        // the lists it was built with.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static ShopDiscoverFilterActivity_.IntentBuilder intent(Context context) {
        return new ShopDiscoverFilterActivity_.IntentBuilder(context);
    }

    public static ShopDiscoverFilterActivity_.IntentBuilder intent(Fragment fragmentSupport) {
        return new ShopDiscoverFilterActivity_.IntentBuilder(fragmentSupport);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Builds the launch intent for this screen, either from a Context or from a Fragment.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<ShopDiscoverFilterActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ShopDiscoverFilterActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ShopDiscoverFilterActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the brand list under the key that loadExtras reads back.
         */
        public ShopDiscoverFilterActivity_.IntentBuilder setFilterBrands(ArrayList<String> filterBrands) {
            return super.extra(FILTER_BRANDS_KEY, filterBrands);
        }

        public ShopDiscoverFilterActivity_.IntentBuilder setFilterCategories(ArrayList<String> filterCategories) {
            return super.extra(FILTER_CATEGORIES_KEY, filterCategories);
        }
    }
}
