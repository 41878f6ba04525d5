/*
 * Concrete SearchResultFragment that reads its type argument, supplies the view and binds
 * recyclerView. onCreate installs this fragment's notifier and registers the fragment on it,
 * copies the "types" argument into the field, runs the base onCreate and restores the earlier
 * notifier. onCreateView inflates the search_result_fragment layout unless the base returns a
 * view. onViewCreated fires the notifier, so onViewChanged binds recyclerView and calls initViews.
 * FragmentBuilder writes the type under the same "types" key.
 */
package com.quaronia.main.search.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import com.quaronia.main.search.data.SearchType;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SearchResultFragment_ extends SearchResultFragment implements HasViews, OnViewChangedListener {
    
    private View rootView;
    
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper); 
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // Without arguments or a "types" entry the field stays null; with one, it is set before
        // the base onCreate runs.
        if (args != null) {
            if (args.containsKey("types")) {
                types = ((SearchType) args.getSerializable("types"));
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final View internalFindViewById(final int id) {
        // Before onCreateView there is no root view, so lookups return null.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A view from the base class is used as is; only a null one leads to inflation.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            this.rootView = inflater.inflate(R.layout.search_result_fragment, container, false);
        } else {
        	this.rootView = rootView;
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        recyclerView = (RecyclerView) finder.internalFindViewById(R.id.recycler_view);
        // initViews comes after the assignment because it adds the scroll listener, layout manager
        // and adapter to recyclerView.
        initViews();
    }    

    public static final class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, SearchResultFragment> {

        @Override
        public final SearchResultFragment build() {
            // build and create give the same kind of fragment, carrying the builder's arguments.
            return create();
        }

        public final SearchResultFragment create() {
            SearchResultFragment_ fragment = new SearchResultFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public final FragmentBuilder types(SearchType types) {
            args.putSerializable("types", types);
            return this;
        }

    }
    
}
