/*
 * Subclass of ProBrandActivity that finds its views, wires its clicks, reads its id extra, and
 * offers a builder to start it. onCreate registers this activity for view-change callbacks and
 * reads the extras before super.onCreate, then sets the layout. Each setContentView then fires
 * onViewChanged, which looks up every view, attaches click listeners that forward to onViewClick,
 * and calls setupViews. Callers start it with
 * intentBuilder(...).categoryId(...).startForResult(code).
 */
package com.quaronia.main.shop.createproduct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@SuppressLint("Registered")
public final class ProBrandActivity_ extends ProBrandActivity implements HasViews, OnViewChangedListener {

    /**
     * Key equal to the field name id; categoryId on the builder writes under it and
     * readIntentExtras reads from it.
     */
    public static final String EXTRA_ID = "id";

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Extras are read here, before setContentView, so id is set by the time setupViews calls
     * loadBrands. The previous notifier is put back after super.onCreate, so it again receives
     * callbacks once this activity is set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pro_category_select);
    }

    private void registerViewNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each setContentView variant notifies only after the content is set, so every content change
     * looks up the views again and reruns setupViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * A view missing from the layout comes back null and gets no listener. setupViews is called
     * last, after every field is assigned, because it uses them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rootView = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_view));
        this.hintTextLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_hint_text));
        this.searchContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_search_container));
        this.hitText = ((TextView) hasViews.internalFindViewById(R.id.tv_hit_text));
        this.searchInput = ((EditText) hasViews.internalFindViewById(R.id.et_input_search));
        this.clearSearchButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_clear_search));
        this.searchRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.search_recyclerview));
        this.brandRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.brand_recyclerview));
        this.sidebar = ((IndexBar) hasViews.internalFindViewById(R.id.sidebar));
        this.emptyView = ((FrameLayout) hasViews.internalFindViewById(R.id.empty_view));
        View view_titlebar_container = hasViews.internalFindViewById(R.id.titlebar_container);
        if (hintTextLayout != null) {
            hintTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProBrandActivity_.this.onViewClick(view);
                }
            });
        }
        if (clearSearchButton != null) {
            clearSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProBrandActivity_.this.onViewClick(view);
                }
            });
        }
        if (view_titlebar_container != null) {
            view_titlebar_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProBrandActivity_.this.onViewClick(view);
                }
            });
        }
        setupViews();
    }

    /**
     * A new intent updates only the id field here; the list already loaded stays as it is.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * A missing bundle or key leaves id as it was, which is null on first creation.
     */
    private void readIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_ID)) {
                this.id = (extras_.getString(EXTRA_ID));
            }
        }
    }

    public static ProBrandActivity_.BrandIntentBuilder intentBuilder(Context context) {
        return new ProBrandActivity_.BrandIntentBuilder(context);
    }

    /**
     * Builder that starts the activity through the given fragment, so the result goes to that
     * fragment.
     */
    public static ProBrandActivity_.BrandIntentBuilder intentBuilder(Fragment supportFragment) {
        return new ProBrandActivity_.BrandIntentBuilder(supportFragment);
    }

    /**
     * Unchecked cast: the caller's target type must match the view found for that id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static class BrandIntentBuilder extends ActivityIntentBuilder<ProBrandActivity_.BrandIntentBuilder> {

        private Fragment fragment;

        public BrandIntentBuilder(Context context) {
            super(context, ProBrandActivity_.class);
        }

        public BrandIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ProBrandActivity_.class);
            this.fragment = fragment;
        }

        /**
         * With a fragment, the start goes through it. With an Activity context, it starts for a
         * result with any options set. Any other context falls back to a plain startActivity,
         * which brings no result back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (this.context instanceof Activity) {
                    Activity activity = (Activity) this.context;
                    ActivityCompat.startActivityForResult(activity, this.intent, requestCode, this.lastOptions);
                } else {
                    this.context.startActivity(this.intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Writes the category id under EXTRA_ID; the activity reads it into id and passes it to
         * both requests.
         */
        public ProBrandActivity_.BrandIntentBuilder categoryId(String categoryId) {
            return super.extra(EXTRA_ID, categoryId);
        }

    }

}
