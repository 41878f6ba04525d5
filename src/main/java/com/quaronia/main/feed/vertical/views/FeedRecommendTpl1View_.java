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
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that inflates the Tpl1 layout once and binds the child view fields and their click
 * listeners.
 */
public final class FeedRecommendTpl1View_ extends FeedRecommendTpl1View implements ViewFinder, ViewChangedListener {

    /**
     * Set on the first onFinishInflate call so that later calls neither inflate again nor rebind.
     */
    private boolean alreadyInflated = false;
    private final ViewInjector viewInjector = new ViewInjector();

    public FeedRecommendTpl1View_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        ViewInjector previousInjector = ViewInjector.replaceCurrent(this.viewInjector);
        ViewInjector.registerListener((ViewChangedListener) this);
        ViewInjector.replaceCurrent(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // The children must be attached here before injectViews, because the lookups search
            // this view's tree.
            inflate(getContext(), 2130903763, this);
            this.viewInjector.injectViews((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        // A lookup returns null when the id is absent from the layout, and listeners are attached
        // only to views that were found.
        this.actionTextView = (NiceEmojiTextView) viewFinder.findViewById(2131625768);
        this.subtitleView = (NiceEmojiTextView) viewFinder.findViewById(2131624510);
        this.thumbnailView = (RecommendThumbnailView) viewFinder.findViewById(2131625759);
        this.titleView = (NiceEmojiTextView) viewFinder.findViewById(2131624579);
        this.container = (RelativeLayout) viewFinder.findViewById(2131624610);
        this.coverView = (SquareDraweeView) viewFinder.findViewById(2131625767);
        this.actionButton = (Button) viewFinder.findViewById(2131625633);
        // badgeView is bound through R.id.title, the same id the other views use for their title
        // field.
        this.badgeView = (TextView) viewFinder.findViewById(R.id.title);
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new Tpl1ButtonClickListener(this));
        }
        // The container and the button get their listeners here, while actionTextView gets its
        // listener in each setData call.
        if (this.container != null) {
            this.container.setOnClickListener(new Tpl1ContainerClickListener(this));
        }
    }
}
