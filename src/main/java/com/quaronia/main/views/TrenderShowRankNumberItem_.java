/*
 * Inflates show_rank_number_item into a TrenderShowRankNumberItem and binds rankNumber through
 * AndroidAnnotations' OnViewChangedNotifier. Both constructors register the instance through
 * initBindings. onFinishInflate inflates once and fires onViewChanged. createInstance builds the
 * view in code and calls onFinishInflate itself.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrenderShowRankNumberItem_ extends TrenderShowRankNumberItem implements HasViews, OnViewChangedListener {
    /**
     * Stops a repeated onFinishInflate call from inflating the layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public TrenderShowRankNumberItem_(Context context) {
        super(context);
        initBindings();
    }

    public TrenderShowRankNumberItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBindings();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Children must exist before notifyViewChanged, or rankNumber would stay null.
            inflate(getContext(), R.layout.show_rank_number_item, this);
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initBindings() {
        // Swaps in this instance's notifier so the registration lands on it, then restores the
        // previous one.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static TrenderShowRankNumberItem createInstance(Context context, AttributeSet attrs) {
        // The attrs argument is ignored and null is passed to the constructor.
        TrenderShowRankNumberItem_ trenderShowRankNumberItem_ = new TrenderShowRankNumberItem_(context, null);
        trenderShowRankNumberItem_.onFinishInflate();
        return trenderShowRankNumberItem_;
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Assigned after inflation. setData would fail on a null rankNumber before this runs.
        rankNumber = (TextView) finder.internalFindViewById(R.id.rankNumber);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
