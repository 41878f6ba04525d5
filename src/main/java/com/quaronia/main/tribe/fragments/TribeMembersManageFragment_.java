/*
 * Generated subclass of TribeMembersManageFragment that keeps the root view for
 * internalFindViewById and notifies its OnViewChangedNotifier after onViewCreated. Unlike
 * TribeFragment_ and TribeInviteFriendsFragment_, it registers no listener in onCreate and offers
 * no builder. It also reads no arguments itself, so the "cid" argument has to be supplied by
 * whoever creates it.
 */
package com.quaronia.main.tribe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TribeMembersManageFragment_ extends TribeMembersManageFragment implements HasViews {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the duration of the parent's onCreate.
        OnViewChangedNotifier old$viewInject$_ = OnViewChangedNotifier.replaceNotifier(this.injector);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old$viewInject$_);
    }

    @Override
    public final View internalFindViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.notifyViewChanged((HasViews) this);
    }
}
