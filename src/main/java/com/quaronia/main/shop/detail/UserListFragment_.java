/*
 * Adds argument injection and view binding to UserListFragment using the AndroidAnnotations
 * notifier. During onCreate it swaps in its own notifier, copies the "id" and "type" arguments
 * into the public fields and registers itself as a listener. It then restores the previous
 * notifier. Once the view is created, notifying that notifier calls onViewChanged, which sets up
 * the recycler view. Instances come from builder(), which stores id and type in the argument
 * bundle that is read back later.
 */
package com.quaronia.main.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.quaronia.main.shop.enumerable.OwnershipType;

public final class UserListFragment_ extends UserListFragment implements
        HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap registration so the listener attaches to this instance's notifier
        // rather than to whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        restoreFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return (rootView == null ? null : (T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Despite its parameter, the saved state is not read; only the fragment arguments are.
     */
    private void restoreFromBundle(Bundle savedInstanceState) {
        injectFragmentArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, UserListFragment> {
        @Override
        public UserListFragment build() {
            UserListFragment_ fragment_ = new UserListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ withId(long id) {
            args.putLong("id", id);
            return this;
        }

        public FragmentBuilder_ withType(OwnershipType type) {
            args.putSerializable("type", type);
            return this;
        }

    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        // Keys absent from the bundle leave the fields at their defaults, 0 for id and null for
        // type.
        if (args_ != null) {
            if (args_.containsKey("id")) {
                id = args_.getLong("id");
            }
            if (args_.containsKey("type")) {
                type = (OwnershipType) args_.getSerializable("type");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupRecyclerView();

    }

}
