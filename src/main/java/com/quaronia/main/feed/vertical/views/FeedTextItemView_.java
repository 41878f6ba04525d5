package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that inflates the FeedTextItemView layout once and binds titleView.
 */
public final class FeedTextItemView_ extends FeedTextItemView implements ViewFinder, ViewChangedListener {

    private boolean alreadyInflated = false;
    private final ViewInjector viewInjector = new ViewInjector();

    public FeedTextItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        ViewInjector previousInjector = ViewInjector.replaceCurrent(this.viewInjector);
        ViewInjector.registerListener((ViewChangedListener) this);
        ViewInjector.replaceCurrent(previousInjector);
    }

    /**
     * Builds the view from code. The attributeSet argument is not passed on, and onFinishInflate
     * is called by hand so the layout is inflated and bound before returning.
     */
    public static FeedTextItemView create(Context context, AttributeSet attributeSet) {
        FeedTextItemView_ feedTextItemView_ = new FeedTextItemView_(context, null);
        feedTextItemView_.onFinishInflate();
        return feedTextItemView_;
    }

    @Override
    public final void onFinishInflate() {
        // Makes a second onFinishInflate call, after the one made in create, a no-op apart from
        // the super call.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), 2130903677, this);
            this.viewInjector.injectViews((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        // titleView stays null if the layout lacks R.id.title.
        this.titleView = (TextView) viewFinder.findViewById(R.id.title);
    }
}
