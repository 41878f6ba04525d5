package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class TrendRecordCurveView_
        extends TrendRecordCurveView
        implements
        ViewFinder,
        ViewChangeListener {

    private boolean initialized_ = false;
    private final ViewChangeNotifier injector_ = new ViewChangeNotifier();

    public TrendRecordCurveView_(Context context) {
        super(context);
        initViewHelper();
    }

    /**
     * Views built in code get no inflate callback. create calls onFinishInflate to inflate the
     * layout and bind the fields.
     */
    public static TrendRecordCurveView create(Context context) {
        TrendRecordCurveView_ view = new TrendRecordCurveView_(context);
        view.onFinishInflate();
        return view;
    }

    private void initViewHelper() {
        // Registers this view on its own notifier only, then restores the previous notifier so
        // other views' registrations are untouched.
        ViewChangeNotifier previousViewChangeNotifier = ViewChangeNotifier.swapCurrent(injector_);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousViewChangeNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        indicatorLayout = hasViews.findView(R.id.indicator_layout);
        viewPager = hasViews.findView(R.id.view_pager);
        paramView = hasViews.findView(R.id.view_param);
        tradeBgIcon = hasViews.findView(R.id.iv_trade_bg_icon);
        trendLayout = hasViews.findView(R.id.rl_trend);
        // initViews runs after every field is assigned, since it uses them.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate is called again.
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.view_trend_record_curve, this);
            injector_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findView(int id) {
        return (T) super.findViewById(id);
    }
}
