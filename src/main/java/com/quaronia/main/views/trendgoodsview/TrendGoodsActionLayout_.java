/*
 * Inflates the action layout into this view, binds the label and button by id, attaches the click
 * listener to the button and then fills in the icon and text through updateContent. Each
 * constructor registers the view with its own notifier, and onFinishInflate inflates once and
 * fires it.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.TrendGoodsActionClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsActionLayout_ extends TrendGoodsActionLayout implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    public TrendGoodsActionLayout_(Context context) {
        super(context);
        initDependencies();
    }

    public TrendGoodsActionLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public TrendGoodsActionLayout_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDependencies();
    }

    private void initDependencies() {
        // Swaps this view's notifier in only for the registration, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.labelView = ((TextView) viewFinder.internalFindViewById(R.id.label_view));
        this.actionButton = ((ImageButton) viewFinder.internalFindViewById(R.id.action_button_3));
        // The click listener is attached only when the button id exists in the layout.
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new TrendGoodsActionClickListener(this));
        }
        // Runs after binding because updateContent writes into both child views.
        updateContent();
    }

    @Override
    public final void onFinishInflate() {
        // Keeps a repeated onFinishInflate from inflating the layout again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.trend_goods_action_layout, this);
            this.injectHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
