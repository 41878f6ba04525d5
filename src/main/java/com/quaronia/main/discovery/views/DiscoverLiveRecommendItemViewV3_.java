/*
 * Inflates the V3 recommend card layout into DiscoverLiveRecommendItemViewV3 and binds its avatar,
 * name text and verified icon by id. Constructors register this view as a listener on its own
 * notifier. onFinishInflate, called by the layout inflater for XML use or by build for code use,
 * inflates the layout and fires that notifier so onViewChanged fills the fields. Before that,
 * bindLive would meet null fields and end in its logged exception.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.views.RoundAnimImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveRecommendItemViewV3_ extends DiscoverLiveRecommendItemViewV3
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public DiscoverLiveRecommendItemViewV3_(Context context) {
        super(context);
        init();
    }

    public DiscoverLiveRecommendItemViewV3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoverLiveRecommendItemViewV3_(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Inflates only once; a second onFinishInflate goes straight to the parent's.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.discover_live_recommend_item_view_v3, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The returned notifier is the one that was current before, and putting it back leaves
        // other views' registrations unaffected.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Construction alone does not inflate, so build calls onFinishInflate before returning the
     * view.
     */
    public static DiscoverLiveRecommendItemViewV3 build(Context context, AttributeSet attrs) {
        DiscoverLiveRecommendItemViewV3_ view = new DiscoverLiveRecommendItemViewV3_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerDrawee = (RoundAnimImageView) hasViews.internalFindViewById(R.id.header_drawee);
        nameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name);
        verifiedIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_v);
    }
}
