package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;

import unnamed.lln;
import unnamed.llo;
import unnamed.llp;

public final class CircleSmallAvatar_ extends CircleSmallAvatar
        implements lln, llo {
    private boolean alreadyInflated_ = false;
    private final llp onViewChangedNotifier_ = new llp();

    public CircleSmallAvatar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        llp previousNotifier = llp.a(
                this.onViewChangedNotifier_);
        llp.a((llo) this);
        llp.a(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // Flag keeps inflation and binding to one pass. Avatar and badge are null until
        // onViewChanged runs.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(),
                    2130903155,
                    this);
            onViewChangedNotifier_.a((lln) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(lln hasViews) {
        avatar = (SquareDraweeView) hasViews.findViewById(2131624489);
        // Badge is bound as a plain ImageView here, so the layout's view with this id must be one.
        badge = (ImageView) hasViews.findViewById(2131624286);
    }
}
