package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that inflates the HeaderRecommendFriendView layout once and binds container.
 */
public final class HeaderRecommendFriendView_ extends HeaderRecommendFriendView implements ViewFinder, ViewChangedListener {

    private boolean alreadyInflated = false;
    private final ViewInjector viewInjector = new ViewInjector();

    public HeaderRecommendFriendView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        ViewInjector previousInjector = ViewInjector.replaceCurrent(this.viewInjector);
        ViewInjector.registerListener((ViewChangedListener) this);
        ViewInjector.replaceCurrent(previousInjector);
    }

    /**
     * Builds the view from code with null attributes, and calls onFinishInflate by hand so
     * container is bound before returning.
     */
    public static HeaderRecommendFriendView create(Context context, AttributeSet attributeSet) {
        HeaderRecommendFriendView_ headerRecommendFriendView_ = new HeaderRecommendFriendView_(context, null);
        headerRecommendFriendView_.onFinishInflate();
        return headerRecommendFriendView_;
    }

    @Override
    public final void onFinishInflate() {
        // Keeps a second onFinishInflate call from inflating and binding again.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), 2130903686, this);
            this.viewInjector.injectViews((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        // Only container is bound here, and it gets no click listener.
        this.container = (RelativeLayout) viewFinder.findViewById(2131624550);
    }
}
