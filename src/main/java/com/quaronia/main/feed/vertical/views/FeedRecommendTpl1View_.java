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

/**
 * Subclass that inflates the Tpl1 layout once and binds the child view fields and their click
 * listeners.
 */
public final class FeedRecommendTpl1View_ extends FeedRecommendTpl1View implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate call so that later calls neither inflate again nor rebind.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public FeedRecommendTpl1View_(Context context, AttributeSet attributeSet) {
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
            // The children must be attached here before injectViews, because the lookups search
            // this view's tree.
            inflate(getContext(), 2130903763, this);
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // A lookup returns null when the id is absent from the layout, and listeners are attached
        // only to views that were found.
        this.actionTextView = (NiceEmojiTextView) viewFinder.internalFindViewById(2131625768);
        this.subtitleView = (NiceEmojiTextView) viewFinder.internalFindViewById(2131624510);
        this.thumbnailView = (RecommendThumbnailView) viewFinder.internalFindViewById(2131625759);
        this.titleView = (NiceEmojiTextView) viewFinder.internalFindViewById(2131624579);
        this.container = (RelativeLayout) viewFinder.internalFindViewById(2131624610);
        this.coverView = (SquareDraweeView) viewFinder.internalFindViewById(2131625767);
        this.actionButton = (Button) viewFinder.internalFindViewById(2131625633);
        // badgeView is bound through R.id.title, the same id the other views use for their title
        // field.
        this.badgeView = (TextView) viewFinder.internalFindViewById(R.id.title);
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new Tpl1ButtonClickListener(this));
        }
        // The container and the button get their listeners here, while actionTextView gets its
        // listener in each setData call.
        if (this.container != null) {
            this.container.setOnClickListener(new Tpl1ContainerClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
