/*
 * Inflates detail_sell_button_v2 into the V2 sell button, binds its icon and title fields, and
 * then runs initViews to set the click handler. The factories call onFinishInflate by hand, and
 * the initialized flag keeps inflation to one pass when the framework calls that method too.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailSellButtonV2_ extends DetailSellButtonV2
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DetailSellButtonV2_(Context context) {
        super(context);
        registerViewListener();
    }

    public DetailSellButtonV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    /**
     * A view made with new never triggers onFinishInflate, so the factory calls it to return a
     * bound view.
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

    /**
     * Registration targets the static current notifier, so the instance notifier is swapped in for
     * the call and the previous one is put back.
     */
    private void registerViewListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initAllViews(HasViews viewFinder) {
        iconView = (RemoteDraweeView) viewFinder.internalFindViewById(R.id.iv_sell);
        titleView = (TextView) viewFinder.internalFindViewById(R.id.tv_sell);
        // Called only after both fields are set, since initViews relies on the bound view.
        initViews();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        initAllViews(viewFinder);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            View.inflate(getContext(), R.layout.detail_sell_button_v2, this);
            // Calls onViewChanged on this view, which performs the binding.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
