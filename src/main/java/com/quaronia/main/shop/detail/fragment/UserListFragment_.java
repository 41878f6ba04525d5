/*
 * Subclass of UserListFragment that reads the Bundle arguments "id" and "type" into userId and
 * listType. It then calls initViews once the view exists. In onCreate, the arguments are read and
 * this instance is registered with its own notifier, both before super.onCreate. onViewCreated
 * fires that notifier, which leads to onViewChanged and so initViews. FragmentBuilder_ writes the
 * same keys that loadArguments reads.
 */
package com.quaronia.main.shop.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.shop.enumerable.OwnershipType;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserListFragment_
    extends UserListFragment
    implements HasViews, OnViewChangedListener
{

    public final static String ARG_TYPE = "type"; 
    public final static String ARG_ID = "id"; 
    private View rootView_;
    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A missing key leaves its field at its default: userId 0 and listType null.
     */
    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(ARG_ID)) {
                userId = args_.getLong(ARG_ID);
            }
            if (args_.containsKey(ARG_TYPE)) {
                listType = ((OwnershipType) args_.getSerializable(ARG_TYPE));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ goes to it, then puts the
        // previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the base view is set up, so initViews runs with recyclerView
        // in place.
        viewChangeNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView stores the root view, no lookup is possible, so this returns null.
        if (rootView_ == null) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so internalFindViewById can search it.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, UserListFragment> {


        /**
         * Builds this subclass, not the base class, so argument loading and initViews take place.
         */
        @Override
        public UserListFragment build() {
            UserListFragment_ fragment_ = new UserListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under "id", which loadArguments reads back into userId.
         */
        public FragmentBuilder_ withId(long id) {
            args.putLong(ARG_ID, id);
            return this;
        }

        public FragmentBuilder_ withType(OwnershipType type) {
            args.putSerializable(ARG_TYPE, type);
            return this;
        }

    }

}
