/*
 * Wires view-change notification around ShowFeedFragmentSideslipV2. onCreate registers this
 * fragment with its own notifier and then puts back the previous one. onCreateView keeps the
 * inflated root so internalFindViewById can search it. Once the view is created, the notifier
 * calls onViewChanged, which starts a refresh.
 */
package com.quaronia.main.feed.sideslip.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowFeedFragmentSideslipV2_
    extends ShowFeedFragmentSideslipV2
    implements HasViews , OnViewChangedListener {


    private View contentView;

    private OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active before; it is restored after
        // super.onCreate so the registration lands only on this fragment's notifier.
        OnViewChangedNotifier injectionHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injectionHelper);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return (contentView == null)?null:(contentView.findViewById(id));
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater,container,savedInstanceState);
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Fires onViewChanged on this fragment once the view hierarchy exists, so onRefreshStart
        // only runs with views in place.
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        onRefreshStart();
    }

}
