package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import app.viewbinding.c_2;

public final class LiveLargeAmountView_ extends LiveLargeAmountView implements da.a, da.b_2 {
    private boolean hasInflated = false;

    private final c_2 viewHelper = new c_2();

    public LiveLargeAmountView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.initHelper();
    }

    /**
     * Built in code rather than inflated from XML, so onFinishInflate() is called by hand to
     * inflate and bind.
     */
    public static LiveLargeAmountView create(Context context, AttributeSet attrs) {
        LiveLargeAmountView_ instance = new LiveLargeAmountView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initHelper() {
        c_2 viewChangeNotifier = c_2.b(viewHelper);
        c_2.registerOnViewChangedListener(this);
        c_2.b(viewChangeNotifier);
    }

    @Override
    public void I(da.a hasViews) {
        this.itemsLayout = (LinearLayout) hasViews.l(R.id.items_layout);
        this.angleDownIcon = hasViews.l(R.id.bubble_angle_down_icon);
        this.angleRightIcon = hasViews.l(R.id.bubble_angle_right_icon);

        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation when both create() and the framework call
        // onFinishInflate().
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_live_six_six_six, this);
            viewHelper.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }

}
