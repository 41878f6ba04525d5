/*
 * Subclass that fills in SkuCategoryActivity's annotated members. onCreate registers this as a
 * view-change listener, copies the searchHint and categoryId intent extras, calls the base
 * onCreate and then sets the layout. Each setContentView overload notifies listeners, and
 * onViewChanged then looks up the views, attaches the back and search click handlers and calls
 * initViews. IntentBuilder builds intents that carry the same extra keys.
 */
package com.quaronia.main.shop.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SkuCategoryActivity_ extends SkuCategoryActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by loadExtras and IntentBuilder; changing one side without the other
     * loses the value.
     */
    public static final String SEARCH_HINT_KEY = "searchHint";

    public static final String CATEGORY_ID_KEY = "categoryId";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one while injection and the base onCreate run, then puts
        // the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        this.initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the base onCreate is what triggers onViewChanged and so
        // initViews.
        setContentView(R.layout.activity_sku_category);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A key missing from the new extras leaves its field at the previous value.
        if (extras_ != null) {
            if (extras_.containsKey(SEARCH_HINT_KEY)) {
                searchHint = extras_.getString(SEARCH_HINT_KEY);
            }
            if (extras_.containsKey(CATEGORY_ID_KEY)) {
                categoryId = extras_.getString(CATEGORY_ID_KEY);
            }
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SkuCategoryActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new SkuCategoryActivity_.IntentBuilder(context);
    }

    public static SkuCategoryActivity_.IntentBuilder createIntentBuilderFromFragment(Fragment fragment) {
        return new SkuCategoryActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup can return null if the layout lacks the id; click handlers are attached
        // only to views that exist.
        searchTextView = ((DrawableCenterTextView) hasViews.internalFindViewById(R.id.tv_search));
        categoryRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_category));
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuCategoryActivity_.this.onBackClick();
                }
            });
        }
        View view_tv_search = searchTextView;
        if (view_tv_search != null) {
            view_tv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuCategoryActivity_.this.onSearchClick();
                }
            });
        }
        // Called last so that initViews sees the bound views; it runs again on every
        // setContentView call.
        initViews();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<SkuCategoryActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SkuCategoryActivity_.class);
        }

        /**
         * The context comes from fragment.getActivity(), so the fragment should be attached when
         * the builder is created.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SkuCategoryActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder categoryId(String categoryId) {
            return super.extra(CATEGORY_ID_KEY, categoryId);
        }

        public IntentBuilder searchHint(String searchHint) {
            return super.extra(SEARCH_HINT_KEY, searchHint);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
