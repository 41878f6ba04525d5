/*
 * Inflates the recommend card layout into DiscoverLiveRecommendItemView and binds its cover, info
 * text and type label by id. The adapter in DiscoverLiveRecommendView creates its cards through
 * build, so each card is inflated and bound before bindLive runs. Constructors only register this
 * view on its private notifier; onFinishInflate inflates once and then fires that notifier.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveRecommendItemView_ extends DiscoverLiveRecommendItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public DiscoverLiveRecommendItemView_(Context context) {
        super(context);
        init();
    }

    public DiscoverLiveRecommendItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoverLiveRecommendItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation to one time even if onFinishInflate is called more than once.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.discover_live_recomment_item_view, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Briefly makes this view's notifier current so registerOnViewChangedListener adds
        // onViewChanged to it, then restores the previous notifier.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The recommend adapter calls this with null attrs. The explicit onFinishInflate is what
     * inflates and binds the card.
     */
    public static DiscoverLiveRecommendItemView build(Context context, AttributeSet attrs) {
        DiscoverLiveRecommendItemView_ view = new DiscoverLiveRecommendItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cover = (RemoteDraweeView) hasViews.internalFindViewById(R.id.cover);
        liveInfo = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_info_tv);
        liveType = (TextView) hasViews.internalFindViewById(R.id.live_type_tv);
    }
}
