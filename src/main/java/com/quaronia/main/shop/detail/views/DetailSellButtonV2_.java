package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

/**
 * Binds iconView and titleView from R.layout.detail_sell_button_v2, then runs initViews.
 */
public final class DetailSellButtonV2_ extends DetailSellButtonV2
        implements ViewFinder, ViewChangeListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs from both createView
     * and XML inflation.
     */
    private boolean initialized = false;

    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();

    public DetailSellButtonV2_(Context context) {
        super(context);
        registerViewListener();
    }

    public DetailSellButtonV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    /**
     * A view made with new is not inflated. Calling onFinishInflate here binds the fields before
     * the view is returned.
     */
    public static DetailSellButtonV2 createView(Context context) {
        DetailSellButtonV2_ view = new DetailSellButtonV2_(context);
        view.onFinishInflate();
        return view;
    }

    public static DetailSellButtonV2 createViewWithAttrs(Context context, AttributeSet attrs) {
        DetailSellButtonV2_ view = new DetailSellButtonV2_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void registerViewListener() {
        // Registers on this view's own notifier, then restores the previous one so an enclosing
        // view is unaffected.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    private void initAllViews(ViewFinder viewFinder) {
        iconView = (RemoteDraweeView) viewFinder.findViewById2(R.id.iv_sell);
        titleView = (TextView) viewFinder.findViewById2(R.id.tv_sell);
        // Must follow both assignments, since the click wiring belongs to the bound view.
        initViews();
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        initAllViews(viewFinder);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            View.inflate(getContext(), R.layout.detail_sell_button_v2, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById2(int id) {
        return (T) findViewById(id);
    }
}
