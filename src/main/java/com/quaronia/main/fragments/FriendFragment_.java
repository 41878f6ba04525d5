/*
 * Subclass of FriendFragment that adds view lookup and click wiring through the androidannotations
 * OnViewChangedNotifier. onCreate registers this object on its own notifier, and onCreateView
 * records the root view that lookups search. onViewCreated fires onViewChanged, which binds the
 * photo and refresh listeners and may schedule the guide.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.AppPrefs;
import unnamed.CenterPhotoListener;
import org.androidannotations.api.builder.FragmentBuilder;
import unnamed.GuideTask;
import unnamed.LeftPhotoListener;
import unnamed.HandlerUtils;
import unnamed.RefreshClickListener;
import unnamed.RightPhotoListener;
import org.androidannotations.api.view.HasViews;

public final class FriendFragment_ extends FriendFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The notifier is swapped in only for the call to super.onCreate, so the registration
        // lands on annotationHelper; the previous notifier is then restored so other objects are
        // not affected.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View internalFindViewById(final int id) {
        // Returns null before onCreateView and after onDestroyView, and onViewChanged skips any
        // view that comes back null.
        return (rootView == null) ? (null) : (rootView.findViewById(id));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater,
                                   final ViewGroup viewGroup, final Bundle savedInstanceState) {
        // Holds the parent's contentView, which the parent reuses across view re-creation.
        rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared first so that no lookup reaches a destroyed view hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so every view exists before the listeners are bound.
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    public static FriendFragmentBuilder builder() {
        return new FriendFragmentBuilder();
    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        View view;
        // A View holds a single click listener. This runs from onViewCreated after onCreateView
        // and sets the same refresh listener again.
        view = finder.internalFindViewById(R.id.btn_refresh);
        if (view != null) {
            view.setOnClickListener(new RefreshClickListener(this));
        }
        // photo_3, photo_1 and photo_2 are the parent's right, left and top photos, and each gets
        // its own listener.
        view = finder.internalFindViewById(R.id.photo_3);
        if (view != null) {
            view.setOnClickListener(new RightPhotoListener(this));
        }
        view = finder.internalFindViewById(R.id.photo_1);
        if (view != null) {
            view.setOnClickListener(new LeftPhotoListener(this));
        }
        view = finder.internalFindViewById(R.id.photo_2);
        if (view != null) {
            view.setOnClickListener(new CenterPhotoListener(this));
        }
        try {
            // Any stored value other than "yes" schedules GuideTask after 500 ms. A failure while
            // reading the preference is printed, so onViewChanged still completes.
            if (!AppPrefs.getString("key_find_friend_show_first_guide").equals("yes")) {
                Runnable task = new GuideTask(this);
                HandlerUtils.postDelayed(task, 500);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static final class FriendFragmentBuilder
            extends FragmentBuilder<FriendFragmentBuilder, FriendFragment> {
        /**
         * Returns this subclass, not FriendFragment, carrying the arguments collected by the
         * builder.
         */
        public final FriendFragment build() {
            FriendFragment_ fragment = new FriendFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
