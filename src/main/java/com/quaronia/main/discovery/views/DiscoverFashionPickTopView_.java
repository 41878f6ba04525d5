/*
 * Builds a DiscoverFashionPickTopView with discover_fashion_pick_top_view inflated and wired.
 * Because the constructor is private, build is the entry point. build constructs the view and
 * calls onFinishInflate, which inflates once and fires the notifier. onViewChanged then assigns
 * the ten content views, including the three rank rows, and attaches three click listeners, each
 * built around this view.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.feed.vertical.views.RecommandProductRankView;

import unnamed.DiscoverItemCallback;
import unnamed.DiscoverListener;
import unnamed.TopCommentClickListener;
import unnamed.TopItemClickListener;
import unnamed.TopRankClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFashionPickTopView_ extends DiscoverFashionPickTopView
        implements HasViews, OnViewChangedListener {
    private boolean isInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static DiscoverFashionPickTopView build(Context context,
                                                   DiscoverListener listener,
                                                   DiscoverItemCallback callback) {
        DiscoverFashionPickTopView_ view =
                new DiscoverFashionPickTopView_(context, listener, callback);
        view.onFinishInflate();
        return view;
    }

    private DiscoverFashionPickTopView_(Context context,
                                        DiscoverListener listener,
                                        DiscoverItemCallback callback) {
        super(context, listener, callback);
        // Registration goes to this instance's viewInjector, and the previously current notifier
        // is put back straight after.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating the layout a second time. The
        // super call runs on every call.
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.discover_fashion_pick_top_view, this);
            viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews views) {
        tagView = (OneImgTagView) views.internalFindViewById(R.id.view_cover);
        scoreView = (TextView) views.internalFindViewById(R.id.score_view);
        secondRankView = (RecommandProductRankView) views.internalFindViewById(R.id.second_rank_view);
        thirdRankView = (RecommandProductRankView) views.internalFindViewById(R.id.third_rank_view);
        titleView = (TextView) views.internalFindViewById(R.id.title);
        priceView = (TextView) views.internalFindViewById(R.id.price_view);
        firstRankView = (RecommandProductRankView) views.internalFindViewById(R.id.first_rank_view);
        likeCountView = (TextView) views.internalFindViewById(R.id.like_count_view_3);
        ratingBar = (RatingBar) views.internalFindViewById(R.id.rating_bar);
        subtitleView = (TextView) views.internalFindViewById(R.id.title_text_3);
        // priceView is given TopRankClickListener and likeCountView TopCommentClickListener. Each
        // is attached only when its view is present.
        if (priceView != null) {
            priceView.setOnClickListener(new TopRankClickListener(this));
        }
        if (likeCountView != null) {
            likeCountView.setOnClickListener(new TopCommentClickListener(this));
        }
        // The card root is used only for the item click listener and is not kept in a field.
        View itemView = views.internalFindViewById(R.id.content_view_3);
        if (itemView != null) {
            itemView.setOnClickListener(new TopItemClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong expected type shows up as a ClassCastException where the caller
        // assigns or casts the result.
        return (T) findViewById(id);
    }
}
