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
import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

/**
 * Inflates the top product card and wires clicks on the card, the price view and the like-count
 * view.
 */
public final class DiscoverFashionPickTopView_ extends DiscoverFashionPickTopView
        implements ioh, ioi {
    private boolean isInflated = false;
    private final ioj viewInjector = new ioj();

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
        ioj previous = ioj.a(viewInjector);
        ioj.a((ioi) this);
        ioj.a(previous);
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), 2130903667, this);
            viewInjector.a((ioh) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void a(ioh views) {
        tagView = (OneImgTagView) views.findViewById(2131624100);
        scoreView = (TextView) views.findViewById(2131624756);
        // bindTopList writes to the second and third rank views whenever the list has that many
        // entries.
        secondRankView = (RecommandProductRankView) views.findViewById(2131625686);
        thirdRankView = (RecommandProductRankView) views.findViewById(2131625687);
        titleView = (TextView) views.findViewById(R.id.title);
        priceView = (TextView) views.findViewById(2131625682);
        firstRankView = (RecommandProductRankView) views.findViewById(2131625685);
        likeCountView = (TextView) views.findViewById(2131625683);
        ratingBar = (RatingBar) views.findViewById(2131624662);
        subtitleView = (TextView) views.findViewById(2131624757);
        if (priceView != null) {
            // priceView carries the comment-count label set in bindData.
            priceView.setOnClickListener(new TopRankClickListener(this));
        }
        if (likeCountView != null) {
            // likeCountView carries the show-count label set in bindData.
            likeCountView.setOnClickListener(new TopCommentClickListener(this));
        }
        View itemView = views.findViewById(2131624581);
        // The clickable root of the card; a missing id simply leaves it without a handler.
        if (itemView != null) {
            itemView.setOnClickListener(new TopItemClickListener(this));
        }
    }
}
