package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ivu;
import unnamed.ivw;

/**
 * No layout is inflated here, so the appearance comes entirely from the parent constructor.
 */
public final class FeedDividerViewV2_ extends FeedDividerViewV2 implements ivu {
    private boolean inflated;

    public FeedDividerViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        ivw.a(ivw.a(this.notifier));
    }

    public static FeedDividerViewV2 create(Context context, AttributeSet attrs) {
        AttributeSet attributeSet = null;
        FeedDividerViewV2_ dividerView = new FeedDividerViewV2_(context, attributeSet);
        dividerView.onFinishInflate();
        return dividerView;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the notifier step from running twice if onFinishInflate repeats.
        if (!this.inflated) {
            this.inflated = true;
            this.notifier.a(this);
        }
        super.onFinishInflate();
    }

    private final ivw notifier = new ivw();
}
