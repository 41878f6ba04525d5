package com.quaronia.main.coin.view;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

/**
 * Generated subclass that inflates the tab bar layout into itself and binds indicatorLayout. Use
 * build() when creating it from code.
 */
public final class RankingBarView_ extends RankingBarView
        implements ViewFinder, ViewChangeListener
{

    private final ViewChangeNotifier viewChangedNotifier_ = new ViewChangeNotifier();
    private boolean hasInflated_ = false;

    public RankingBarView_(Context context) {
        super(context);
        registerListeners();
    }

    public static RankingBarView build(Context context) {
        RankingBarView_ instance = new RankingBarView_(context);
        // onFinishInflate is called by hand because a view built in code never gets it from a
        // layout inflater. Without the call the view would stay empty.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen once, even if onFinishInflate is called
        // again.
        if (!hasInflated_) {
            hasInflated_ = true;
            View.inflate(getContext(), R.layout.tag_info_tab_bar, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListeners() {
        ViewChangeNotifier previousNotifier_ = ViewChangeNotifier.swapCurrent(viewChangedNotifier_);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier_);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return ((T)super.findViewById(id));
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        indicatorLayout = (IndicatorLayout) hasViews.findViewById2(R.id.indicator_layout);
        // Tabs are set up right after binding, because setupTabs needs indicatorLayout to be
        // non-null.
        setupTabs();
    }

}
