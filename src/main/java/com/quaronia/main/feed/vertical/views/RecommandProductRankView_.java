/*
 * Adds layout inflation and view lookup to RecommandProductRankView. The constructor takes XML
 * attributes and registers the view with its own OnViewChangedNotifier. onFinishInflate inflates
 * the recommand_product_rank_view layout into the view once and fires that notifier. onViewChanged
 * then looks up the rank image and avatar view and attaches a RankClickListener to the avatar when
 * it is found.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralviria.media.player.R;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.RankClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommandProductRankView_ extends RecommandProductRankView implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public RecommandProductRankView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shared notifier is replaced by viewInjector only while this view registers, then
        // restored, so this instance's notifier receives the registration.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        // initialized stops a repeated onFinishInflate from inflating the layout twice; the parent
        // call still runs each time.
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), R.layout.recommand_product_rank_view, this);
            this.viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.rankImage = (ImageView) finder.internalFindViewById(R.id.rank_image);
        this.avatarView = (SquareDraweeView) finder.internalFindViewById(R.id.avatar_view_2);
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new RankClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
