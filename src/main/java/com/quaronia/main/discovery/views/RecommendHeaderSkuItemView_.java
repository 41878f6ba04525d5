/*
 * Builds the SKU header item in code and inflates its layout once. When the view is bound, its
 * four child fields are filled and the font is loaded. Each of the three factories matches one
 * constructor and calls onFinishInflate itself, because a view built in code does not get that
 * call from an inflater. Each constructor registers the instance with its own notifier, and that
 * notifier then runs onViewChanged when inflation happens.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendHeaderSkuItemView_ extends RecommendHeaderSkuItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes onFinishInflate inflate and bind only on its first call.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public RecommendHeaderSkuItemView_(Context context) {
        super(context);
        initViewChangeListener();
    }

    /**
     * Every factory returns the view fully inflated and bound, ready for bindData.
     */
    public static RecommendHeaderSkuItemView create(Context context) {
        RecommendHeaderSkuItemView_ viewGroup = new RecommendHeaderSkuItemView_(context);
        viewGroup.onFinishInflate();
        return viewGroup;
    }

    public static RecommendHeaderSkuItemView createWithAttributes(Context context, AttributeSet attrs) {
        RecommendHeaderSkuItemView_ viewGroup = new RecommendHeaderSkuItemView_(context, attrs);
        viewGroup.onFinishInflate();
        return viewGroup;
    }

    public static RecommendHeaderSkuItemView createWithAttributesAndStyle(Context context,
            AttributeSet attrs, int defStyle) {
        RecommendHeaderSkuItemView_ viewGroup = new RecommendHeaderSkuItemView_(context, attrs,
                defStyle);
        viewGroup.onFinishInflate();
        return viewGroup;
    }

    /**
     * Temporarily installs holder as the current notifier to register this listener into it, then
     * restores the previous notifier.
     */
    private void initViewChangeListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        coverView = (SquareDraweeView) finder.internalFindViewById(R.id.sdv_cover);
        nameView = (TextView) finder.internalFindViewById(R.id.tv_name);
        descView = (TextView) finder.internalFindViewById(R.id.tv_desc);
        cornerIconView = (RemoteDraweeView) finder.internalFindViewById(R.id.iv_corner_icon);
        loadFont();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout again and adding duplicate
        // children.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_recommend_header_sku_item, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public RecommendHeaderSkuItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangeListener();
    }

    public RecommendHeaderSkuItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewChangeListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
