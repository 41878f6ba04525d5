/*
 * Builds a DiscoverFashionPickSimpleView with discover_fashion_pick_simple_view inflated and
 * wired. build constructs it through the private constructor and calls onFinishInflate, which
 * inflates once and fires the notifier. onViewChanged then assigns the seven content views and
 * attaches three click listeners, each built around this view.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;

import unnamed.DiscoverItemCallback;
import unnamed.DiscoverListener;
import unnamed.SimpleCommentClickListener;
import unnamed.SimpleItemClickListener;
import unnamed.SimpleTagClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFashionPickSimpleView_ extends DiscoverFashionPickSimpleView
        implements HasViews, OnViewChangedListener {
    private boolean isInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static DiscoverFashionPickSimpleView build(Context context,
                                                      DiscoverListener listener,
                                                      DiscoverItemCallback callback) {
        DiscoverFashionPickSimpleView_ view =
                new DiscoverFashionPickSimpleView_(context, listener, callback);
        view.onFinishInflate();
        return view;
    }

    private DiscoverFashionPickSimpleView_(Context context,
                                           DiscoverListener listener,
                                           DiscoverItemCallback callback) {
        super(context, listener, callback);
        // Swaps in viewInjector so the registration lands on this instance's notifier, then
        // restores the previous one.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onFinishInflate() {
        // isInflated limits inflation and view lookup to the first onFinishInflate call. The super
        // call runs on every call.
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.discover_fashion_pick_simple_view, this);
            viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews views) {
        likeCountView = (TextView) views.internalFindViewById(R.id.like_count_view_3);
        tagView = (OneImgTagView) views.internalFindViewById(R.id.view_cover);
        titleView = (TextView) views.internalFindViewById(R.id.title);
        priceView = (TextView) views.internalFindViewById(R.id.price_view);
        ratingBar = (RatingBar) views.internalFindViewById(R.id.rating_bar);
        subtitleView = (TextView) views.internalFindViewById(R.id.title_text_3);
        scoreView = (TextView) views.internalFindViewById(R.id.score_view);
        // The card root is looked up only to receive the item click listener and is not stored in
        // a field.
        View itemView = views.internalFindViewById(R.id.content_view_3);
        if (itemView != null) {
            itemView.setOnClickListener(new SimpleItemClickListener(this));
        }
        // priceView gets SimpleCommentClickListener and likeCountView gets SimpleTagClickListener.
        // Each is attached only if its view exists in the layout.
        if (priceView != null) {
            priceView.setOnClickListener(new SimpleCommentClickListener(this));
        }
        if (likeCountView != null) {
            likeCountView.setOnClickListener(new SimpleTagClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type. It returns whatever findViewById finds for
        // the id.
        return (T) findViewById(id);
    }
}
