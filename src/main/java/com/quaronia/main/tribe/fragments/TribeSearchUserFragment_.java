/*
 * Binds the search screen's views by id and wires their listeners. onCreate makes this fragment's
 * own OnViewChangedNotifier the current one while the superclass creates, which registers this
 * fragment as a listener. onCreateView keeps the inflated root, and onViewCreated runs the base
 * setup before notifying. The notification lands in onViewChanged, which finds the clear button,
 * search input and back view, attaches click handlers and calls bindInputListeners. The builder
 * returns this subclass carrying its argument bundle.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quaronia.main.R;
import unnamed.SearchBackClickListener;
import unnamed.SearchClearClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeSearchUserFragment_ extends TribeSearchUserFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier stateHolder = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back once creation is done, so objects created later are
        // not registered with this fragment's notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.stateHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before inflation and after onDestroyView, so lookups never touch a stale
        // view tree.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the root first makes any later lookup return null instead of reaching a
        // destroyed view.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The superclass runs first, so the nested results fragment exists before the views are
        // bound and the listeners attached.
        this.stateHolder.notifyViewChanged((HasViews) this);
    }

    public static SearchUserFragmentBuilder newBuilder() {
        return new SearchUserFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews views) {
        // A missing id gives null. The back and clear listeners are attached only when their views
        // exist, but bindInputListeners uses searchInput directly.
        clearButton = ((ImageButton) views.internalFindViewById(R.id.clear_button_2));
        searchInput = ((EditText) views.internalFindViewById(R.id.search_input));
        View backView = views.internalFindViewById(R.id.back_view);
        if (backView != null) {
            backView.setOnClickListener(new SearchBackClickListener(this));
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(new SearchClearClickListener(this));
        }
        this.bindInputListeners();
    }

    public static final class SearchUserFragmentBuilder extends FragmentBuilder<SearchUserFragmentBuilder, TribeSearchUserFragment> {
        public final TribeSearchUserFragment build() {
            // Always builds the binding subclass, so fragments made this way get their views
            // wired.
            TribeSearchUserFragment_ fragment_ = new TribeSearchUserFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
