/*
 * Subclass that inflates the type-2 card layout, copies its child views into the parent's fields,
 * wires the share, avatar and cover click handlers, and then calls onViewsReady. Each constructor
 * registers the instance with its own OnViewChangedNotifier. newInstance then calls
 * onFinishInflate, which inflates the layout once and notifies that tracker, and the tracker calls
 * onViewChanged. A view built with a constructor alone keeps null view fields until
 * onFinishInflate runs.
 */
package com.quaronia.main.live.discover.view;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverCallback;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class LiveDiscoverLiveViewType2_ extends LiveDiscoverLiveViewType2 implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();
    /**
     * Stops the layout from being inflated twice when onFinishInflate is called again.
     */
    private boolean viewInflated = false;

    public LiveDiscoverLiveViewType2_(Context context, LiveDiscoverCallback listener, String viewFrom) {
        super(context, listener, viewFrom);
        this.registerListeners();
    }

    public LiveDiscoverLiveViewType2_(Context context, LiveDiscoverCallback listener, String viewFrom, List<DiscoverItemData> items) {
        super(context, listener, viewFrom, items);
        this.registerListeners();
    }

    public static LiveDiscoverLiveViewType2 newInstance(Context context, LiveDiscoverCallback listener, String viewFrom) {
        LiveDiscoverLiveViewType2_ view = new LiveDiscoverLiveViewType2_(context, listener, viewFrom);
        view.onFinishInflate();
        return view;
    }

    public static LiveDiscoverLiveViewType2 newInstance(Context context, LiveDiscoverCallback listener, String viewFrom, List<DiscoverItemData> items) {
        LiveDiscoverLiveViewType2_ view = new LiveDiscoverLiveViewType2_(context, listener, viewFrom, items);
        view.onFinishInflate();
        return view;
    }

    /**
     * The static registration call attaches to whichever notifier is current, so this view's
     * tracker is swapped in for that call and the previous one restored, keeping other views'
     * registrations apart.
     */
    private void registerListeners() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewTracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.cover = hasViews.internalFindViewById(R.id.cover);
        this.avatar = hasViews.internalFindViewById(R.id.avatar);
        this.suggestContainer = hasViews.internalFindViewById(R.id.live_suggest_container);
        this.userNameView = hasViews.internalFindViewById(R.id.tv_user_name);
        this.contentView = hasViews.internalFindViewById(R.id.live_content);
        this.suggestView = hasViews.internalFindViewById(R.id.live_suggest);
        this.eventIcon = hasViews.internalFindViewById(R.id.live_event_icon);
        this.liveIcon = hasViews.internalFindViewById(R.id.live_icon);
        View view_btn_share = hasViews.internalFindViewById(R.id.btn_share);
        if (view_btn_share != null) {
            view_btn_share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveDiscoverLiveViewType2_.this.onShareClick();
                }
            });
        }

        if (this.avatar != null) {
            this.avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveDiscoverLiveViewType2_.this.onAvatarClick();
                }
            });
        }

        if (this.cover != null) {
            this.cover.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    LiveDiscoverLiveViewType2_.this.onWatchClick();
                }
            });
        }
        // Called last so that setup code sees every field already filled.
        this.onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(this.getContext(), R.layout.view_live_discover_live_view_type_2, this);
            this.viewTracker.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
