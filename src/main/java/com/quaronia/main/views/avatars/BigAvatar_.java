package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;

import unnamed.lln;
import unnamed.llo;
import unnamed.llp;

public final class BigAvatar_ extends BigAvatar
        implements lln, llo {
    private boolean alreadyInflated_ = false;
    private final llp onViewChangedNotifier_ = new llp();

    public BigAvatar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        llp previousNotifier = llp.a(
                this.onViewChangedNotifier_);
        llp.a((llo) this);
        llp.a(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // Inflate and bind once. Later calls only reach super.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(),
                    2130903157,
                    this);
            this.onViewChangedNotifier_.a((lln) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(lln hasViews) {
        avatar = (SquareDraweeView) hasViews.findViewById(2131624489);
        // Here badge is cast to RemoteDraweeView. The view with this id in the layout must be that
        // type, or binding throws ClassCastException.
        badge = (RemoteDraweeView) hasViews.findViewById(2131624286);
    }
}
