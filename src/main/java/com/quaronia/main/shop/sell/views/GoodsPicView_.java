/*
 * Wires up GoodsPicView's child views. Each build method constructs an instance and calls
 * onFinishInflate, which inflates view_sell_goods_pic into it once and then fires this instance's
 * notifier. onViewChanged then assigns the picture and title views, with no further setup step.
 * Each constructor registers the instance with its own notifier, so the lookup runs only when that
 * inflation happens. Instances should come from build or from XML inflation, so the child views
 * are set before bind uses them.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsPicView_ extends GoodsPicView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes a repeated onFinishInflate call skip inflating and notifying a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public GoodsPicView_(Context context) {
        super(context);
        this.registerViewListeners();
    }

    public static GoodsPicView build(Context context) {
        GoodsPicView_ instance = new GoodsPicView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static GoodsPicView build(Context context, AttributeSet attrs) {
        GoodsPicView_ instance = new GoodsPicView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static GoodsPicView build(Context context, AttributeSet attrs, int defStyleAttr) {
        GoodsPicView_ instance = new GoodsPicView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewListeners() {
        // This instance's notifier is swapped in while the listener registers, and the previous
        // one is restored afterwards so other views' registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.picView = (SquareDraweeView) viewFinder.internalFindViewById(R.id.iv_goods);
        // After this point picView and titleView refer to the children of the inflated layout,
        // which is what bind needs.
        this.titleView = (TextView) viewFinder.internalFindViewById(R.id.tv_title);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // The layout is added as children of this view itself, and the notify call after it
            // lets the lookups find them.
            inflate(this.getContext(), R.layout.view_sell_goods_pic, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public GoodsPicView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewListeners();
    }

    public GoodsPicView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.registerViewListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
