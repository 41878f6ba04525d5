/*
 * Subclass of the search fragment that reads the searchKey argument in onCreate. Once the view
 * exists, it binds the cancel button, the text field and the clear button, then calls initViews.
 * onCreate swaps in its own notifier around super.onCreate, onCreateView keeps the root view for
 * lookups, and onViewCreated fires the notifier. Builder returns this subclass with the arguments
 * it collected.
 */
package com.quaronia.main.shop.promisesell.apply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PromiseSellApplyListSearchFragment_ extends PromiseSellApplyListSearchFragment implements HasViews, OnViewChangedListener {

    public static final String SEARCH_KEY = "searchKey";
    private View rootView;
    private final OnViewChangedNotifier viewChangedHolder = new OnViewChangedNotifier();

    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadArguments();
    }

    /**
     * A missing key keeps the empty default; every search later replaces the value.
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
        View view = this.rootView;
        // Returns null before onCreateView stores the root view.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.cancelButton = (Button) finder.internalFindViewById(R.id.cancel_btn);
        this.searchEditText = (NiceEmojiEditText) finder.internalFindViewById(R.id.search_txt);
        this.clearButton = (ImageButton) finder.internalFindViewById(R.id.search_cancel_btn);
        // initViews needs these fields: it sets the hint, subscribes to the query subject, binds
        // the listeners and focuses the field.
        this.initViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The previous notifier is put back after super.onCreate, so the registration stays in
        // this fragment's holder.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedHolder);
        this.initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super, so the root view is set and the lookups succeed.
        this.viewChangedHolder.notifyViewChanged(this);
    }

    public static PromiseSellApplyListSearchFragment_.Builder builder() {
        return new PromiseSellApplyListSearchFragment_.Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The superclass inflates the search layout and resets paging before the root is stored.
        this.rootView = super.onCreateView(inflater, container, bundle);
        return this.rootView;
    }

    public static class Builder extends FragmentBuilder<PromiseSellApplyListSearchFragment_.Builder, PromiseSellApplyListSearchFragment> {

        @Override
        public PromiseSellApplyListSearchFragment build() {
            PromiseSellApplyListSearchFragment_ fragment = new PromiseSellApplyListSearchFragment_();
            // Arguments are attached before the fragment is returned, so loadArguments sees them
            // in onCreate.
            fragment.setArguments(this.args);
            return fragment;
        }

        public PromiseSellApplyListSearchFragment_.Builder withSearchKey(String searchKey) {
            // Uses the same key that loadArguments reads.
            this.args.putString(SEARCH_KEY, searchKey);
            return this;
        }
    }
}
