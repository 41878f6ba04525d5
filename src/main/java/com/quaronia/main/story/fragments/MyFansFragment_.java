/*
 * Subclass of MyFansFragment that performs the view binding its annotations ask for. onCreate puts
 * this fragment's own OnViewChangedNotifier in place while it registers itself as the listener.
 * onCreateView inflates select_my_fans_layout when the parent returns no view. onViewCreated then
 * fires onViewChanged, which looks up the annotated views, attaches the search click handler and
 * runs initViews. The nested builder creates instances of this subclass with the supplied
 * arguments.
 */
package com.quaronia.main.story.fragments;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFansFragment_ extends MyFansFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in holder so the registration in initInjections lands on this fragment's notifier,
        // then restores the previous notifier once the parent's onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored the root view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.select_my_fans_layout, container, false);
        }
        return rootView;
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the view exists, so the lookups in onViewChanged can find real views.
        holder.notifyViewChanged((HasViews) this);
    }

    public static MyFansFragmentBuilder builder() {
        return new MyFansFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        View searchLayout = hasViews.internalFindViewById(R.id.search_layout);
        // The click handler is attached only if the layout contains a search_layout view; that
        // click leads to openSearch.
        if (searchLayout != null) {
            searchLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openSearch();
                }
            });
        }
        // initViews comes last because it uses recyclerView and titleView, which are bound just
        // above.
        initViews();
    }

    public static class MyFansFragmentBuilder extends FragmentBuilder<MyFansFragmentBuilder, MyFansFragment> {

        @Override
        public MyFansFragment build() {
            return create();
        }

        public MyFansFragment create() {
            // Instantiates this subclass rather than the parent, so the view binding above applies
            // to every built fragment.
            MyFansFragment_ fragment_ = new MyFansFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
