package com.quaronia.main.feed.rvvertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class RecommendReasonItemView_ extends RecommendReasonItemView
        implements ViewFinder, ViewChangedListener {
    private boolean inflated = false;
    private final ViewInjector notifier = new ViewInjector();

    public static RecommendReasonItemView create(
            Context context,
            AttributeSet attributeSet) {
        RecommendReasonItemView_ mView = new RecommendReasonItemView_(context, null);
        mView.onFinishInflate();
        return mView;
    }

    public RecommendReasonItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector oldNotifier = ViewInjector.swap(notifier);
        ViewInjector.register(this);
        ViewInjector.swap(oldNotifier);
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.layout_feed_recommend_reason_item_, this);
            notifier.inject(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        reasonText = (TextView) viewFinder.findViewById(R.id.text_recommend_reason);
    }

}
