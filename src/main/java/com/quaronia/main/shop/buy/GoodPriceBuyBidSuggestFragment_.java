/*
 * Binds the bid-suggest fragment's views and launch arguments onto fields of its superclass, and
 * offers a builder to create it. The builder stores strings and a StockTabBean in the arguments
 * bundle under the four key constants. onCreate reads those values back into stockTab, listType,
 * query and hintText. While onCreate runs, this class installs its own notifier so that it
 * registers itself as the view listener. Once the view exists, onViewCreated fires that notifier,
 * which binds the views and then calls initViews.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.MySaleListConfig;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class GoodPriceBuyBidSuggestFragment_ extends GoodPriceBuyBidSuggestFragment implements HasViews, OnViewChangedListener {
    /**
     * Bundle keys shared by the builder setters and injectArguments; both sides must use the same
     * constant, or the value is never read back and the field keeps its default.
     */
    public static final String SEARCH_HINT_TEXT_ARG = "searchHintText";
    public static final String FROM_ARG = "from";
    public static final String TAB_BEAN_ARG = "tabBean";
    public static final String KEY_ARG = "key";
    /**
     * Root view returned by the superclass onCreateView; internalFindViewById searches only inside
     * it.
     */
    private View contentView;
    /**
     * Collects the listeners registered while it is the installed notifier; here that is only this
     * fragment, via init.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    /**
     * Copies each argument only when its key is present, so absent keys and a null bundle leave
     * the superclass fields at their defaults.
     */
    private void injectArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(TAB_BEAN_ARG)) {
                stockTab = ((MySaleListConfig.StockTabBean) args.getParcelable(TAB_BEAN_ARG));
            }
            if (args.containsKey(FROM_ARG)) {
                listType = args.getString(FROM_ARG);
            }
            if (args.containsKey(KEY_ARG)) {
                query = args.getString(KEY_ARG);
            }
            if (args.containsKey(SEARCH_HINT_TEXT_ARG)) {
                hintText = args.getString(SEARCH_HINT_TEXT_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is not in the inflated layout, and the casts assume
        // the layout's widget types match.
        titleText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.titlebar_center_title);
        returnButton = (LinearLayout) hasViews.internalFindViewById(R.id.titlebar_return);
        searchText = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.search_txt);
        searchLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.search_layout);
        ImageView view = (ImageView) hasViews.internalFindViewById(R.id.search_cancel);
        cancelIcon = view;
        // The clear handler is attached only when the cancel icon exists, so onClearClicked is
        // never wired for a layout without it.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodPriceBuyBidSuggestFragment_.this.onClearClicked();
                }
            });
        }
        // Runs after every view field above is assigned, so initViews can use them.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the duration of init so that
        // registerOnViewChangedListener adds this fragment to it, then restores the previous
        // notifier so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds views only after onCreateView has stored contentView; before that,
        // internalFindViewById would return null for every id.
        viewNotifier.notifyViewChanged(this);
    }

    public static GoodPriceBuyBidSuggestFragmentBuilder newBuilder() {
        return new GoodPriceBuyBidSuggestFragmentBuilder();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or if the superclass returned no view, every lookup yields null.
        if (contentView == null) {
            return null;
        }
        return ((T)(contentView.findViewById(id)));
    }

    public static class GoodPriceBuyBidSuggestFragmentBuilder
            extends FragmentBuilder<GoodPriceBuyBidSuggestFragmentBuilder, GoodPriceBuyBidSuggestFragment> {

        @Override
        public GoodPriceBuyBidSuggestFragment build() {
            // Instantiates the concrete subclass so the argument injection and view binding above
            // take effect, and gives it the setters' bundle as its arguments.
            GoodPriceBuyBidSuggestFragment_ fragment_ = new GoodPriceBuyBidSuggestFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GoodPriceBuyBidSuggestFragmentBuilder setFrom(String from) {
            args.putString(FROM_ARG, from);
            return this;
        }

        public GoodPriceBuyBidSuggestFragmentBuilder setKey(String key) {
            args.putString(KEY_ARG, key);
            return this;
        }

        public GoodPriceBuyBidSuggestFragmentBuilder setSearchHintText(String searchHintText) {
            args.putString(SEARCH_HINT_TEXT_ARG, searchHintText);
            return this;
        }

        public GoodPriceBuyBidSuggestFragmentBuilder setTabBean(MySaleListConfig.StockTabBean tabBean) {
            args.putParcelable(TAB_BEAN_ARG, tabBean);
            return this;
        }

    }

}
