package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates the layout into itself and binds lightView. Instances from create*() are already
 * inflated. Instances inflated from XML get the same step when the framework calls
 * onFinishInflate.
 */
public final class AppraisalTakeOrderLoadingEmptyItemView_ extends AppraisalTakeOrderLoadingEmptyItemView implements ViewFinder, ViewChangeListener {

    private boolean viewInflated = false;

    private final ViewChangeNotifier viewChangeHelper = new ViewChangeNotifier();

    public AppraisalTakeOrderLoadingEmptyItemView_(Context context) {
        super(context);
        init();
    }

    public AppraisalTakeOrderLoadingEmptyItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppraisalTakeOrderLoadingEmptyItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static AppraisalTakeOrderLoadingEmptyItemView create(Context context) {
        AppraisalTakeOrderLoadingEmptyItemView_ instance = new AppraisalTakeOrderLoadingEmptyItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalTakeOrderLoadingEmptyItemView createWithAttrs(Context context, AttributeSet attrs) {
        AppraisalTakeOrderLoadingEmptyItemView_ instance = new AppraisalTakeOrderLoadingEmptyItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalTakeOrderLoadingEmptyItemView createWithStyle(Context context, AttributeSet attrs, int bindStyle) {
        AppraisalTakeOrderLoadingEmptyItemView_ instance = new AppraisalTakeOrderLoadingEmptyItemView_(context, attrs, bindStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Makes this view's own notifier current only while registering, then restores the
        // previous one, so the listener attaches to viewChangeHelper alone.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangeHelper);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        lightView = viewFinder.findViewById2(R.id.iv_light);
        // setupAnimation is only reached after lightView has been assigned from the inflated
        // layout.
        setupAnimation();
    }

    @Override
    public void onFinishInflate() {
        // onFinishInflate can run twice, once from create*() and once from the framework. The flag
        // keeps the layout from being inflated and bound a second time.
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_appraisal_take_order_loading_empty_item, this);
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
