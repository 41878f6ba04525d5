package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import unnamed.ActionButtonClickListener;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the action layout, binds the icon and label, attaches the click listener and applies
 * the content.
 */
public final class TrendGoodsActionLayout_ extends TrendGoodsActionLayout implements ViewFinder, InjectionTarget {
    private boolean inflated = false;
    private final ViewInjector injectHelper = new ViewInjector();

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
        // This layout's notifier is installed only while registering, then the previous one is
        // restored.
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(this.injectHelper);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        this.labelView = ((TextView) viewFinder.findViewById(2131625498));
        this.actionButton = ((ImageButton) viewFinder.findViewById(2131625497));
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new ActionButtonClickListener(this));
        }
        // Runs after binding so the icon and text go onto the inflated views.
        updateContent();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if this is called again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), 2130903592, this);
            this.injectHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
