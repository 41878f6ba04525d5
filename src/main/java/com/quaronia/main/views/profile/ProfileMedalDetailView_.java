/*
 * Builds a ProfileMedalDetailView from code. create constructs the view and calls onFinishInflate
 * itself, which inflates profile_medal_detail_view once. onViewChanged then binds imageView and
 * the click handler. Code that uses new ProfileMedalDetailView_ instead of create must call
 * onFinishInflate before setData, because imageView stays null until then.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;

import com.quaronia.main.R;
import unnamed.DetailClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileMedalDetailView_ extends ProfileMedalDetailView
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileMedalDetailView_(Context context) {
        super(context);
        // Registers this view on its own notifier, leaving the previously current notifier in
        // place afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ProfileMedalDetailView create(Context context) {
        ProfileMedalDetailView_ instance = new ProfileMedalDetailView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.profile_medal_detail_view, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews view) {
        imageView = (RemoteDraweeView) view.internalFindViewById(R.id.image_view_3);
        View view_01 = view.internalFindViewById(R.id.id_01);
        // When the layout has a view with id_01, it gets a DetailClickListener holding this view.
        // A layout without id_01 gets no click handler.
        if (view_01 != null) {
            view_01.setOnClickListener(new DetailClickListener(this));        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
