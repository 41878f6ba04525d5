/*
 * Inflates the V2 recommend card layout into DiscoverLiveRecommendItemViewV2 and binds its cover
 * and info text by id. Every constructor only registers for the view-changed callback. The fields
 * stay null until onFinishInflate inflates the layout and fires the notifier. For XML use the
 * layout inflater makes that call; for code use build does.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveRecommendItemViewV2_ extends DiscoverLiveRecommendItemViewV2
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public DiscoverLiveRecommendItemViewV2_(Context context) {
        super(context);
        init();
    }

    public DiscoverLiveRecommendItemViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoverLiveRecommendItemViewV2_(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Once set, the flag stops a repeated onFinishInflate from adding the layout's children a
        // second time.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.discover_live_recommend_item_view_v2, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier current just long enough to register onViewChanged on it,
        // then restores the previous one.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Builds and inflates in one step; attrs may be null when the view is created in code.
     */
    public static DiscoverLiveRecommendItemViewV2 build(Context context, AttributeSet attrs) {
        DiscoverLiveRecommendItemViewV2_ view = new DiscoverLiveRecommendItemViewV2_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cover = (RemoteDraweeView) hasViews.internalFindViewById(R.id.cover);
        liveInfo = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_info_tv);
    }
}
