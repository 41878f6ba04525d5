/*
 * Completes FeedRecommendTagView by inflating the discover_channel_button layout into itself and
 * binding the subtitle, title, thumbnail, cover and action views into the superclass fields. The
 * constructor registers this view with its own notifier. onFinishInflate inflates once and fires
 * that notifier, which runs onViewChanged with this view as the lookup. Cover and title get their
 * click listeners here, while the action view's listener is set later by setData.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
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
     * Ensures the layout is inflated and bound at most once. Repeating it would duplicate the
     * children.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public FeedRecommendTagView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Restores whichever notifier was current before, so only this view's own registration
        // goes to viewInjector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.discover_channel_button, this);
            // Binding finishes before super.onFinishInflate, so the fields are set by the time
            // that call runs.
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.subtitleView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.description_view_2);
        this.titleView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.emoticon_view);
        this.thumbnailView = (ShowThumbnailView) viewFinder.internalFindViewById(R.id.thumbnail_view);
        this.coverView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.cover_view_4);
        this.actionView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.action_text_view);
        // The null checks skip a view the layout lacks. Its field then stays null.
        if (this.coverView != null) {
            this.coverView.setOnClickListener(new TagCoverClickListener(this));
        }
        if (this.titleView != null) {
            this.titleView.setOnClickListener(new TagTitleClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and T is inferred from the assignment target in onViewChanged.
        return (T) findViewById(id);
    }
}
