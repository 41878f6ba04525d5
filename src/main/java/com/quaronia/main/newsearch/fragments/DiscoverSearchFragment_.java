/*
 * Subclass the host creates through builder(); during onCreate it copies the two fragment
 * arguments into defaultHint and hintSearchable, then after view creation it looks up the views
 * inside the layout returned by onCreateView, attaches the click and editor-action handlers and
 * calls initViews. Binding happens in onViewCreated after the parent's own setup, so refreshLayout
 * is already assigned when initViews uses it.
 */
package com.quaronia.main.newsearch.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DiscoverSearchFragment_ extends DiscoverSearchFragment implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder, which writes them, and injectArguments, which reads them.
     */
    public static final String ARG_DEFAULT_HINT = "defaultHint";
    public static final String ARG_HINT_SEARCHABLE = "hintSearchable";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private View contentView_;

    public static DiscoverSearchFragment_.DiscoverSearchFragmentBuilder builder() {
        return new DiscoverSearchFragment_.DiscoverSearchFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only around initFragment so
        // registerOnViewChangedListener attaches to it, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier _oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_oldNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept as the root for internalFindViewById; until it is set, lookups return null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent runs first so it wires the list and refreshLayout before onViewChanged binds
        // fields and calls initViews.
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = contentView_;
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // Missing arguments or keys leave the field defaults, null and false.
        if (args_ != null) {
            if (args_.containsKey(ARG_DEFAULT_HINT)) {
                this.defaultHint = args_.getString(ARG_DEFAULT_HINT);
            }
            if (args_.containsKey(ARG_HINT_SEARCHABLE)) {
                this.hintSearchable = args_.getBoolean(ARG_HINT_SEARCHABLE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are reassigned on every view change; each handler below is attached only if its
        // view exists in the layout.
        this.layoutSearch = ((ViewGroup) finder.internalFindViewById(R.id.layout_search));
        this.searchCancelBtn = ((ImageButton) finder.internalFindViewById(R.id.search_cancel_btn));
        this.searchTxt = ((NiceEmojiEditText) finder.internalFindViewById(R.id.search_txt));
        this.viewDependent = finder.internalFindViewById(R.id.view_dependent);

        View view_btn_search = finder.internalFindViewById(R.id.btn_search);
        View view_iv_back = finder.internalFindViewById(R.id.iv_back);
        if (view_btn_search != null) {
            view_btn_search.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DiscoverSearchFragment_.this.onSearchClick();
                }
            });
        }
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DiscoverSearchFragment_.this.onBackClick(view);
                }
            });
        }
        if (searchCancelBtn != null) {
            searchCancelBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DiscoverSearchFragment_.this.onClearClick(view);
                }
            });
        }
        if (searchTxt != null) {
            searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    return DiscoverSearchFragment_.this.onSearchEditorAction(textView, actionId, keyEvent);
                }
            });
        }
        // Runs last, once every field is bound.
        initViews();
    }

    public static class DiscoverSearchFragmentBuilder extends FragmentBuilder<DiscoverSearchFragment_.DiscoverSearchFragmentBuilder, DiscoverSearchFragment> {


        @Override
        public DiscoverSearchFragment build() {
            DiscoverSearchFragment_ fragment_ = new DiscoverSearchFragment_();
            // The arguments carry whatever the defaultHint and hintSearchable builder methods
            // stored.
            fragment_.setArguments(args);
            return fragment_;
        }

        public DiscoverSearchFragment_.DiscoverSearchFragmentBuilder defaultHint(String defaultHint) {
            args.putString(DiscoverSearchFragment_.ARG_DEFAULT_HINT, defaultHint);
            return this;
        }

        public DiscoverSearchFragment_.DiscoverSearchFragmentBuilder hintSearchable(boolean hintSearchable) {
            args.putBoolean(DiscoverSearchFragment_.ARG_HINT_SEARCHABLE, hintSearchable);
            return this;
        }

    }

}
