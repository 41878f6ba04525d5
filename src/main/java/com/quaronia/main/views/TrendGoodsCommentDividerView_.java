package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Registers with its injector on construction. The layout is inflated and dividerText bound on the
 * first onFinishInflate.
 */
public final class TrendGoodsCommentDividerView_ extends TrendGoodsCommentDividerView
        implements ViewFinder, InjectionTarget {

    private boolean inflated = false;

    private final ViewInjector holder = new ViewInjector();

    public TrendGoodsCommentDividerView_(Context context) {
        super(context);
        inflate();
    }

    public TrendGoodsCommentDividerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    public TrendGoodsCommentDividerView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the layout inflate once, even if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            // This is the static View.inflate overload, not the private no-argument inflate below.
            inflate(getContext(), 2130903602, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // registers this view with the injector while its own notifier is active
    private void inflate() {
        ViewInjector previous = ViewInjector.replaceNotifier(holder);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        // dividerText is null if the layout lacks this id.
        dividerText = (TextView) viewFinder.findViewById(2131625513);
    }

}
