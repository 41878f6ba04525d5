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

/**
 * Inflates the top product card and wires clicks on the card, the price view and the like-count
 * view.
 */
public final class DiscoverFashionPickTopView_ extends DiscoverFashionPickTopView
        implements HasViews, OnViewChangedListener {
    private boolean isInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static DiscoverFashionPickTopView build(Context context,
                                                   DiscoverListener listener,
                                                   DiscoverItemCallback callback) {
        DiscoverFashionPickTopView_ view =
                new DiscoverFashionPickTopView_(context, listener, callback);
        // onFinishInflate runs here so all fields, including the three rank views, exist before
        // bindData.
        view.onFinishInflate();
        return view;
    }

    /**
     * The constructor is private, so instances come only from build.
     */
    private DiscoverFashionPickTopView_(Context context,
                                        DiscoverListener listener,
                                        DiscoverItemCallback callback) {
        super(context, listener, callback);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), 2130903667, this);
            viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews views) {
        tagView = (OneImgTagView) views.internalFindViewById(2131624100);
        scoreView = (TextView) views.internalFindViewById(2131624756);
        // bindTopList writes to the second and third rank views whenever the list has that many
        // entries.
        secondRankView = (RecommandProductRankView) views.internalFindViewById(2131625686);
        thirdRankView = (RecommandProductRankView) views.internalFindViewById(2131625687);
        titleView = (TextView) views.internalFindViewById(R.id.title);
        priceView = (TextView) views.internalFindViewById(2131625682);
        firstRankView = (RecommandProductRankView) views.internalFindViewById(2131625685);
        likeCountView = (TextView) views.internalFindViewById(2131625683);
        ratingBar = (RatingBar) views.internalFindViewById(2131624662);
        subtitleView = (TextView) views.internalFindViewById(2131624757);
        if (priceView != null) {
            // priceView carries the comment-count label set in bindData.
            priceView.setOnClickListener(new TopRankClickListener(this));
        }
        if (likeCountView != null) {
            // likeCountView carries the show-count label set in bindData.
            likeCountView.setOnClickListener(new TopCommentClickListener(this));
        }
        View itemView = views.internalFindViewById(2131624581);
        // The clickable root of the card; a missing id simply leaves it without a handler.
        if (itemView != null) {
            itemView.setOnClickListener(new TopItemClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
