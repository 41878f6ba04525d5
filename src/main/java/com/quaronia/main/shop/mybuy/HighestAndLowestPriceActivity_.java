/*
 * Subclass of HighestAndLowestPriceActivity that fills the parent's fields from intent extras,
 * binds its views by ID, wires the search cancel button and then calls init(). In onCreate it
 * installs its own view-change notifier, registers itself and reads the extras, runs the parent
 * onCreate, restores the previous notifier and sets the layout. Setting any content view fires
 * onViewChanged, which binds the views before init() runs. The nested builder writes extras under
 * the same keys readExtras reads, so values from a caller's builder calls reach this activity's
 * fields.
 */
package com.quaronia.main.shop.mybuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class HighestAndLowestPriceActivity_ extends HighestAndLowestPriceActivity implements HasViews, OnViewChangedListener {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SRC = "src";
    public static final String EXTRA_TYPEPRICE = "typeprice";
    public static final String EXTRA_ORDERBY = "orderby";
    public static final String EXTRA_TAB = "tab";
    /**
     * Per-instance notifier. Every setContentView overload fires it, so onViewChanged runs after
     * each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs while this instance's notifier is the current one, so the static register call attaches
     * this activity to its own notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Copies each extra that is present into a parent field. A key missing from the bundle leaves
     * its field as it was, and a missing bundle changes nothing.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("title")) {
                initialKeyword = extras_.getString("title");
            }
            if (extras_.containsKey("src")) {
                source = extras_.getString("src");
            }
            if (extras_.containsKey("typeprice")) {
                queryParam = extras_.getString("typeprice");
            }
            if (extras_.containsKey("orderby")) {
                // The orderby extra, written by the builder's orderBy method, is stored in
                // brandId.
                brandId = extras_.getString("orderby");
            }
            if (extras_.containsKey("tab")) {
                filterParam = extras_.getString("tab");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up each view in the current content view. An ID not found in the layout leaves
        // that field null.
        searchInput = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.search_txt);
        searchCancelButton = (ImageView) hasViews.internalFindViewById(R.id.search_cancel_btn);
        refreshLayout = (NiceSwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        emptyView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.empty_layout);
        View view_search_cancel_btn = searchCancelButton;
        // The click listener is attached only when the cancel button exists in the layout.
        if (view_search_cancel_btn != null) {
            view_search_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HighestAndLowestPriceActivity_.this.onCancelClick();
                }
            }

            );
        }
        // init() runs last, after every view field has been assigned.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier and keeps the old one so it can be restored once the
        // parent onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the old notifier is restored still reaches onViewChanged,
        // because the setContentView override notifies this instance's notifier directly.
        setContentView(R.layout.activity_heighest_lowest_price);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // A new intent overwrites the fields for the keys it carries. Keys it lacks keep the
        // values from the earlier intent.
        super.setIntent(intent);
        readExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starts a builder from a Context. Chain the title, src, typeprice, orderby and tab setters on
     * it, then start the activity.
     */
    public static HighestAndLowestPriceActivityBuilder intentBuilder(Context context) {
        return new HighestAndLowestPriceActivityBuilder(context);
    }

    /**
     * Building from a fragment makes startForResult deliver the result to that fragment.
     */
    public static HighestAndLowestPriceActivityBuilder intentBuilderFrom(Fragment supportFragment) {
        return new HighestAndLowestPriceActivityBuilder(supportFragment);
    }


    /**
     * Backs the view lookups in onViewChanged and returns null for an ID that is not in the
     * current content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class HighestAndLowestPriceActivityBuilder extends ActivityIntentBuilder<HighestAndLowestPriceActivityBuilder> {

        private Fragment fragment;

        public HighestAndLowestPriceActivityBuilder(Context context) {
            super(context, HighestAndLowestPriceActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment for
         * startForResult.
         */
        public HighestAndLowestPriceActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), HighestAndLowestPriceActivity_.class);
            this.fragment = fragment;
        }

        public HighestAndLowestPriceActivityBuilder orderBy(String orderBy) {
            return super.extra("orderby", orderBy);
        }

        public HighestAndLowestPriceActivityBuilder src(String src) {
            return super.extra("src", src);
        }

        public HighestAndLowestPriceActivityBuilder withTab(String tab) {
            return super.extra("tab", tab);
        }

        public HighestAndLowestPriceActivityBuilder withTitle(String title) {
            return super.extra("title", title);
        }

        public HighestAndLowestPriceActivityBuilder withTypePrice(String typePrice) {
            return super.extra("typeprice", typePrice);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the fragment, so the reply goes to it. Otherwise an Activity context starts
            // for a result with any options set on the builder.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the activity is started
                    // plainly and requestCode is not used.
                    context.startActivity(intent);
                }
            }
            // The returned starter is built from the context, whichever path started the activity.
            return new PostActivityStarter(context);
        }

    }

}
