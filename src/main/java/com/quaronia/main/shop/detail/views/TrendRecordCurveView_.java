/*
 * Subclass that builds TrendRecordCurveView through AndroidAnnotations. create constructs the view
 * and calls onFinishInflate, which inflates view_trend_record_curve into it once and then notifies
 * the view's own notifier. That calls onViewChanged, which looks up the annotated fields and runs
 * initViews. initViewHelper puts this view's notifier in place just long enough to register
 * itself, then restores the previous notifier.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TrendRecordCurveView_
        extends TrendRecordCurveView
        implements
        HasViews,
        OnViewChangedListener {

    /**
     * Keeps inflation and field binding to a single pass when onFinishInflate is called more than
     * once.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    public TrendRecordCurveView_(Context context) {
        super(context);
        initViewHelper();
    }

    public static TrendRecordCurveView create(Context context) {
        TrendRecordCurveView_ view = new TrendRecordCurveView_(context);
        view.onFinishInflate();
        return view;
    }

    private void initViewHelper() {
        OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(injector_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    /**
     * Fields are looked up before initViews runs, because initViews registers listeners on
     * indicatorLayout, viewPager and paramView.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        indicatorLayout = hasViews.internalFindViewById(R.id.indicator_layout);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        paramView = hasViews.internalFindViewById(R.id.view_param);
        tradeBgIcon = hasViews.internalFindViewById(R.id.iv_trade_bg_icon);
        trendLayout = hasViews.internalFindViewById(R.id.rl_trend);
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.view_trend_record_curve, this);
            injector_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) super.findViewById(id);
    }
}
