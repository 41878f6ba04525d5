/*
 * Completes FeedRecommendTpl1View by inflating the feed_recommend_tpl1_view layout into itself and
 * binding the action text, subtitle, thumbnail strip, title, container, cover, more button and
 * badge into the superclass fields. The constructor registers this view with its own notifier.
 * onFinishInflate inflates once and fires that notifier, which runs onViewChanged with this view
 * as the lookup. The more button and the container get click listeners here, and the action text's
 * listener comes from setData.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.views.RecommendThumbnailView;
import com.quaronia.nicevideo.R;

import unnamed.Tpl1ButtonClickListener;
import unnamed.Tpl1ContainerClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendTpl1View_ extends FeedRecommendTpl1View implements HasViews, OnViewChangedListener {

    /**
     * Limits inflation and binding to the first onFinishInflate call. A second pass would add
     * duplicate children.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public FeedRecommendTpl1View_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Puts back the notifier that was current before, so later registrations do not land on
        // this view's injector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.feed_recommend_tpl1_view, this);
            // onViewChanged runs here, after inflation and before super.onFinishInflate.
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.actionTextView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.action_text_view);
        this.subtitleView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.description_view_2);
        this.thumbnailView = (RecommendThumbnailView) viewFinder.internalFindViewById(R.id.thumbnail_view);
        this.titleView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.emoticon_view);
        this.container = (RelativeLayout) viewFinder.internalFindViewById(R.id.container_5);
        this.coverView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.cover_view_4);
        this.actionButton = (Button) viewFinder.internalFindViewById(R.id.action_button_4);
        this.badgeView = (TextView) viewFinder.internalFindViewById(R.id.title);
        // These listeners are attached once, at binding, not on each setData. A view missing from
        // the layout gets none.
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new Tpl1ButtonClickListener(this));
        }
        if (this.container != null) {
            this.container.setOnClickListener(new Tpl1ContainerClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and the assignment target in onViewChanged picks T.
        return (T) findViewById(id);
    }
}
