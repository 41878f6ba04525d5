package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.views.ShowThumbnailView;

import unnamed.TagCoverClickListener;
import unnamed.TagTitleClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

// 推荐标签
public final class FeedRecommendTagView_ extends FeedRecommendTagView implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second onFinishInflate call. Without it, the layout would be inflated twice
     * into this view and the fields bound again.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public FeedRecommendTagView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // The layout must be inflated into this view first, because injectViews resolves ids
            // against this view's children.
            inflate(getContext(), 2130903676, this);
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Fields stay null when their id is missing from the layout. Cover and title get listeners
     * here, while actionView gets its listener in setData.
     */
    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.subtitleView = (NiceEmojiTextView) viewFinder.internalFindViewById(2131624510);
        this.titleView = (NiceEmojiTextView) viewFinder.internalFindViewById(2131624579);
        this.thumbnailView = (ShowThumbnailView) viewFinder.internalFindViewById(2131625759);
        this.coverView = (SquareDraweeView) viewFinder.internalFindViewById(2131625767);
        this.actionView = (NiceEmojiTextView) viewFinder.internalFindViewById(2131625768);
        if (this.coverView != null) {
            this.coverView.setOnClickListener(new TagCoverClickListener(this));
        }
        if (this.titleView != null) {
            this.titleView.setOnClickListener(new TagTitleClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
