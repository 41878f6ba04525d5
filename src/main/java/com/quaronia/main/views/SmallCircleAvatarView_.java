package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;

import unnamed.lln;
import unnamed.llo;
import unnamed.llp;

public final class SmallCircleAvatarView_ extends SmallCircleAvatarView
        implements lln, llo {
    private boolean alreadyInflated_ = false;
    private final llp onViewChangedNotifier_ = new llp();

    /**
     * Makes this view's notifier current while registering itself, then restores the previous one
     * so other constructions are not registered with it.
     */
    public SmallCircleAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        llp previousNotifier = llp.a(
                this.onViewChangedNotifier_);
        llp.a((llo) this);
        llp.a(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // Guard so the layout is inflated and views bound only once, even if onFinishInflate runs
        // again.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(),
                    2130903542,
                    this);
            this.onViewChangedNotifier_.a((lln) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(lln hasViews) {
        avatar = (SquareDraweeView) hasViews.findViewById(2131624489);
        badge = (ImageView) hasViews.findViewById(2131624286);
    }
}
