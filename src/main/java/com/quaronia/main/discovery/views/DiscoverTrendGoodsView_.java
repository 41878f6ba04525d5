/*
 * Creates DiscoverTrendGoodsView instances that inflate discover_trend_goods_view into themselves,
 * using the R class from com.ralviria.media.player for the layout and ids. create constructs the
 * view, whose constructor registers it with its own notifier, and then calls onFinishInflate,
 * which inflates once and fires the notifier. onViewChanged then assigns the view fields, wires
 * the comment click and adds the title layout listener, so bindData can only run after create
 * returns.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TrendGoodsDiscoverZanView;

import unnamed.DiscoverItemListener;
import unnamed.DiscoverViewProvider;
import unnamed.GoodsCommentClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverTrendGoodsView_ extends DiscoverTrendGoodsView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static DiscoverTrendGoodsView create(Context context, DiscoverItemListener listener, DiscoverViewProvider presenter) {
        DiscoverTrendGoodsView_ view = new DiscoverTrendGoodsView_(context, listener, presenter);
        view.onFinishInflate();
        return view;
    }

    private DiscoverTrendGoodsView_(Context context, DiscoverItemListener listener, DiscoverViewProvider presenter) {
        super(context, listener, presenter);
        // The view's own notifier is swapped in only for the registration, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The guard stops a repeated onFinishInflate from inflating again or adding a second
        // layout listener.
        if(!this.viewInflated) {
            this.viewInflated = true;
            inflate(this.getContext(), R.layout.discover_trend_goods_view, this);
            this.viewNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.zanView = (TrendGoodsDiscoverZanView)finder.internalFindViewById(R.id.zan_view);
        finder.internalFindViewById(R.id.id_discover_trend_goods_view);
        this.tagContainer = (TagContainerLayout) finder.internalFindViewById(R.id.tag_container_2);
        this.titleView = (TextView)finder.internalFindViewById(R.id.title);
        this.priceView = (TextView)finder.internalFindViewById(R.id.price_view_2);
        // The view_cover id holds the tagged image view.
        this.imageTagView = (OneImgTagView) finder.internalFindViewById(R.id.view_cover);

        View commentView;

        commentView = finder.internalFindViewById(R.id.content_view_3);
        // The comment click is wired only if content_view_3 exists in the layout.
        if(commentView != null) {
            commentView.setOnClickListener(new GoodsCommentClickListener(this));
        }

        // Called last because addLayoutListener reads titleView, which is assigned above.
        this.addLayoutListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
