package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.InjectionTarget;
import unnamed.NoUgcPhotoClickListener;
import unnamed.NoUgcTitleClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class TrendGoodsUserPhotoNoUGCLayout_
        extends TrendGoodsUserPhotoNoUGCLayout implements ViewFinder, InjectionTarget {
    /**
     * Makes the layout inflate only once even if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final ViewInjector injector = new ViewInjector();

    public TrendGoodsUserPhotoNoUGCLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TrendGoodsUserPhotoNoUGCLayout_(Context context) {
        super(context);
        init();
    }

    public TrendGoodsUserPhotoNoUGCLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130903616, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * This view's injector is swapped in only for registration, and the previous one is restored
     * afterwards.
     */
    private void init() {
        ViewInjector viewInjector = ViewInjector.replaceNotifier(injector);
        ViewInjector.registerOnViewChangedListener(this);
        ViewInjector.replaceNotifier(viewInjector);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        photoView = (SquareDraweeView) viewFinder.findViewById(com.quaronia.main.R.id.photo);
        titleView = (TextView) viewFinder.findViewById(com.quaronia.main.R.id.title);
        // Each view is checked separately, so a layout lacking one still binds a click on the
        // other.
        if (titleView != null) {
            titleView.setOnClickListener(new NoUgcTitleClickListener(this));
        }
        if (photoView != null) {
            photoView.setOnClickListener(new NoUgcPhotoClickListener(this));
        }
    }

}
