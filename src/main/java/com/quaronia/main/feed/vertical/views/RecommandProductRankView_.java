package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralviria.media.player.R;
import com.quaronia.main.views.SquareDraweeView;

import unnamed.InjectionTarget;
import unnamed.RankClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class RecommandProductRankView_ extends RecommandProductRankView implements ViewFinder, unnamed.InjectionTarget {
    private boolean initialized = false;
    private final ViewInjector viewInjector = new ViewInjector();

    /**
     * The previous injector is restored right after registering, so only this registration uses
     * this view's injector.
     */
    public RecommandProductRankView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector previousInjector = ViewInjector.replace(this.viewInjector);
        ViewInjector.register(this);
        ViewInjector.replace(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        // Inflation and view injection happen once per instance. super.onFinishInflate still runs
        // on every call.
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), 2130903672, this);
            this.viewInjector.notifyViews(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewsReady(ViewFinder finder) {
        this.rankImage = (ImageView) finder.findViewById(R.id.rank_image);
        // The avatar gets a click listener only if the layout contains that view.
        this.avatarView = (SquareDraweeView) finder.findViewById(2131624189);
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new RankClickListener(this));
        }
    }
}
