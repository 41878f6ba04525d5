/*
 * Inflates the brand row layout into this view and binds the picture, name and count views by id
 * for bindData to use. The constructor registers the view with its own notifier. create builds a
 * view and calls onFinishInflate by hand, which inflates once and fires the notifier.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsBrandItemView_ extends TrendGoodsBrandItemView implements HasViews, OnViewChangedListener
{
    private boolean inflated = false;
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    public TrendGoodsBrandItemView_(Context context)
    {
        super(context);
        initDependencies();
    }

    private void initDependencies()
    {
        // Swaps this view's notifier in only for the registration, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TrendGoodsBrandItemView create(Context context)
    {
        TrendGoodsBrandItemView_ view = new TrendGoodsBrandItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder)
    {
        // No listeners are attached here; a missing id leaves its field null for bindData.
        this.countView = ((TextView)viewFinder.internalFindViewById(R.id.count_view_3));
        this.nameView = ((TextView)viewFinder.internalFindViewById(R.id.title_view_7));
        this.imageView = ((SimpleDraweeView)viewFinder.internalFindViewById(R.id.image_view_7));
    }

    @Override
    public final void onFinishInflate()
    {
        // Keeps a repeated onFinishInflate from inflating the layout again.
        if (!this.inflated)
        {
            this.inflated = true;
            inflate(getContext(), R.layout.trend_goods_brand_item_view, this);
            this.injectHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
