package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.nicevideo.R;

import unnamed.Tpl3ImageClickListener;
import unnamed.Tpl3TitleClickListener;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that inflates the Tpl3 layout once and binds imageView and titleView with click
 * listeners.
 */
public final class FeedRecommendTpl3View_ extends FeedRecommendTpl3View implements ViewFinder, ViewChangedListener {

    private boolean alreadyInflated = false;
    private final ViewInjector viewInjector = new ViewInjector();

    public FeedRecommendTpl3View_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        ViewInjector previousInjector = ViewInjector.replaceCurrent(this.viewInjector);
        ViewInjector.registerListener((ViewChangedListener) this);
        ViewInjector.replaceCurrent(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        // Guards against a repeated onFinishInflate call inflating and binding a second time.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // The children must exist before injectViews resolves their ids.
            inflate(getContext(), 2130903764, this);
            this.viewInjector.injectViews((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        // Lookups may return null if an id is absent, and each listener is attached only to a view
        // that was found.
        this.imageView = (RemoteDraweeView) viewFinder.findViewById(2131624312);
        this.titleView = (NiceEmojiTextView) viewFinder.findViewById(R.id.title);
        if (this.imageView != null) {
            this.imageView.setOnClickListener(new Tpl3ImageClickListener(this));
        }
        if (this.titleView != null) {
            this.titleView.setOnClickListener(new Tpl3TitleClickListener(this));
        }
    }
}
