/*
 * Inflates view_detail_size_tab_item into the size tab item and binds the title and spinner
 * fields, with no further setup after binding. The factories call onFinishInflate because views
 * made with new skip that framework callback, and the flag keeps inflation to a single pass.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailSizeTabItemView_ extends DetailSizeTabItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation, so repeated onFinishInflate calls do not add the layout again.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DetailSizeTabItemView_(Context context) {
        super(context);
        registerViewListener();
    }

    public DetailSizeTabItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public static DetailSizeTabItemView createView(Context context) {
        DetailSizeTabItemView_ view = new DetailSizeTabItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DetailSizeTabItemView createViewWithAttrs(Context context, AttributeSet attrs) {
        DetailSizeTabItemView_ view = new DetailSizeTabItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registers on this view's own notifier by swapping it into the static slot and putting the
     * previous one back.
     */
    private void registerViewListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initAllViews(HasViews hasViews) {
        this.titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        // Both fields must be bound before the parent's methods run, since they use them without
        // null checks.
        this.loadingView = ((ImageView) hasViews.internalFindViewById(R.id.iv_loading));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.initAllViews(hasViews);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflating with this as root puts the children inside this view.
            View.inflate(getContext(), R.layout.view_detail_size_tab_item, this);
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
