/*
 * Inflates the trend-goods item layout into this view, finds the child views by id, attaches click
 * listeners and then calls initViews. Each constructor registers the view with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier, which
 * calls onViewChanged with this view as the finder. create builds an instance in code and calls
 * onFinishInflate by hand, since no XML inflater will call it.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.TrendGoodsHaveClickListener;
import unnamed.TrendGoodsTitleClickListener;
import unnamed.TrendGoodsWantClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverItemViewTrendGoods_ extends DiscoverItemViewTrendGoods implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public DiscoverItemViewTrendGoods_(Context context) {
        super(context);
        initDependencies();
    }

    public DiscoverItemViewTrendGoods_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    private void initDependencies() {
        // The static notifier is swapped to this view's helper only for the registration and the
        // previous one is put back, so this listener is registered on viewHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DiscoverItemViewTrendGoods create(Context context, AttributeSet attrs) {
        // The attrs argument is passed through to the view's constructor.
        DiscoverItemViewTrendGoods_ view = new DiscoverItemViewTrendGoods_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // A missing id leaves its field null. Click listeners are attached only to views that
        // exist, but initViews still needs progressBar and tagView.
        this.dislikeView = ((TextView) viewFinder.internalFindViewById(R.id.dislike_view));
        this.likeView = ((TextView) viewFinder.internalFindViewById(R.id.like_view));
        this.tagView = ((OneImgTagView) viewFinder.internalFindViewById(R.id.tag_view));
        this.titleView = ((TextView) viewFinder.internalFindViewById(R.id.title_view_7));
        this.progressBar = ((ProgressBar) viewFinder.internalFindViewById(R.id.progress_bar_2));
        if (this.likeView != null) {
            this.likeView.setOnClickListener(new TrendGoodsWantClickListener(this));
        }
        if (this.dislikeView != null) {
            this.dislikeView.setOnClickListener(new TrendGoodsHaveClickListener(this));
        }
        if (this.titleView != null) {
            this.titleView.setOnClickListener(new TrendGoodsTitleClickListener(this));
        }
        initViews();
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second onFinishInflate call, such as one after create, from inflating
        // the layout twice.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.discover_item_view_trend_goods, this);
            this.viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
