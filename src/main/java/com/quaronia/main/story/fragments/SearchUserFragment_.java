/*
 * Subclass of SearchUserFragment that supplies its view binding. onCreate registers the fragment
 * with its own notifier for the span of the parent's onCreate. onCreateView inflates
 * fragment_search_user if the parent returns no view. onViewCreated fires onViewChanged, which
 * binds the three views, sends both buttons' clicks to onBtnClick and then calls initViews. The
 * builder always returns an instance of this subclass.
 */
package com.quaronia.main.story.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchUserFragment_ extends SearchUserFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in holder so the registration in initInjections lands on this fragment's notifier,
        // then restores the previous one afterwards.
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
            rootView = inflater.inflate(R.layout.fragment_search_user, container, false);
        }
        return rootView;
    }

    private void initInjections(Bundle savedInstanceState) {
        // Only registers the listener; this fragment reads no arguments.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so each lookup in onViewChanged can succeed.
        holder.notifyViewChanged((HasViews) this);
    }

    public static SearchUserFragmentBuilder builder() {
        return new SearchUserFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtSearch = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.search_txt);
        // The button ids bound here are the same ids that onBtnClick switches on, which is how one
        // handler tells the two buttons apart.
        btnCancel = (Button) hasViews.internalFindViewById(R.id.cancel_btn);
        btnSearchCancel = (ImageButton) hasViews.internalFindViewById(R.id.search_cancel_btn);
        // Listeners are attached only to buttons the layout actually contains.
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBtnClick(view);
                }
            });
        }
        if (btnSearchCancel != null) {
            btnSearchCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBtnClick(view);
                }
            });
        }
        // initViews runs last because it uses txtSearch, which must be bound first.
        initViews();
    }

    public static class SearchUserFragmentBuilder extends FragmentBuilder<SearchUserFragmentBuilder, SearchUserFragment> {

        @Override
        public SearchUserFragment build() {
            return create();
        }

        public SearchUserFragment create() {
            // Instantiates this subclass so the view binding above applies.
            SearchUserFragment_ fragment_ = new SearchUserFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
