/*
 * Inflates the comment divider layout into the view and assigns dividerText. Each constructor
 * registers the view with its own notifier. onFinishInflate adds the layout once and notifies,
 * which leads to onViewChanged looking up the text view.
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

public final class TrendGoodsCommentDividerView_ extends TrendGoodsCommentDividerView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps a repeated onFinishInflate from adding a second copy of the layout.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TrendGoodsCommentDividerView_(Context context) {
        super(context);
        inflate();
    }

    public TrendGoodsCommentDividerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    public TrendGoodsCommentDividerView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.trend_goods_comment_divider_view, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // registers this view with the injector while its own notifier is active
    private void inflate() {
        // This no-argument overload only handles registration; the layout itself is added by the
        // static View.inflate call in onFinishInflate. Restoring previous leaves the caller's
        // current notifier as it was.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Left null if the layout has no view with this id.
        dividerText = (TextView) viewFinder.internalFindViewById(R.id.divider_text);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
