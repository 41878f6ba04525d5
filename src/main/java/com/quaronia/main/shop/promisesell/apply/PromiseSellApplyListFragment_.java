/*
 * Subclass of the list fragment that reads the searchKey argument during onCreate and binds the
 * annotated view fields once the view exists. onCreate installs its own notifier while the
 * superclass runs, and onCreateView keeps the root view. onViewCreated then fires that notifier,
 * so onViewChanged looks up each view by id and calls initViews. Builder creates this subclass
 * carrying the arguments it collected.
 */
package com.quaronia.main.shop.promisesell.apply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PromiseSellApplyListFragment_ extends PromiseSellApplyListFragment implements HasViews, OnViewChangedListener {

    public static final String SEARCH_KEY = "searchKey";
    private View rootView;
    /**
     * Holds the listener registered during onCreate until onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewChangedHolder = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadArguments();
    }

    /**
     * A missing key keeps the default empty searchKey; a key stored with a null value sets
     * searchKey to null.
     */
    private void loadArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            if (arguments.containsKey(SEARCH_KEY)) {
                this.searchKey = arguments.getString(SEARCH_KEY);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.searchLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_search);
        this.backButton = (ImageView) finder.internalFindViewById(R.id.iv_back);
        this.titleView = (TextView) finder.internalFindViewById(R.id.tv_title);
        this.rightTitleView = (TextView) finder.internalFindViewById(R.id.tv_title_right);
        this.titleBar = (RelativeLayout) finder.internalFindViewById(R.id.rl_title_bar);
        this.searchHintView = (TextView) finder.internalFindViewById(R.id.tv_search_hint);
        // initViews must run after all the lookups, because it sets text and listeners on these
        // views.
        this.initViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The previous notifier is restored after super.onCreate, so only this fragment's
        // registration lands in its own holder.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedHolder);
        this.initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super, so rootView is already set and the lookups find the inflated views.
        this.viewChangedHolder.notifyViewChanged(this);
    }

    public static PromiseSellApplyListFragment_.Builder builder() {
        return new PromiseSellApplyListFragment_.Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Stored for internalFindViewById; the superclass inflates the layout and resets paging.
        this.rootView = super.onCreateView(inflater, container, bundle);
        return this.rootView;
    }

    public static class Builder extends FragmentBuilder<PromiseSellApplyListFragment_.Builder, PromiseSellApplyListFragment> {

        @Override
        public PromiseSellApplyListFragment build() {
            PromiseSellApplyListFragment_ fragment = new PromiseSellApplyListFragment_();
            // Arguments go on the instance before it is returned, so loadArguments can read them
            // in onCreate.
            fragment.setArguments(this.args);
            return fragment;
        }

        public PromiseSellApplyListFragment_.Builder withSearchKey(String searchKey) {
            // Uses the same key that loadArguments reads.
            this.args.putString(SEARCH_KEY, searchKey);
            return this;
        }
    }
}
