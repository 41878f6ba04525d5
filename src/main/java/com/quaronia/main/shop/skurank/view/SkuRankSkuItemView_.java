/*
 * Subclass that builds the actual row. It inflates view_sku_rank_sku into itself, copies the child
 * views into the parent's public fields, and then calls applyTypeface. Each constructor registers
 * this view with its own change notifier. onFinishInflate inflates the layout at most once and
 * fires that notifier, which leads to onViewChanged. The static build methods construct an
 * instance and call onFinishInflate directly, so views created in code get their children the same
 * way as views inflated from XML.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuRankSkuItemView_ extends SkuRankSkuItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second inflation when onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SkuRankSkuItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkuRankSkuItemView_(Context context) {
        super(context);
        init();
    }

    public SkuRankSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * replaceNotifier installs this instance's notifier as the current one and returns the
     * previous one. The listener is registered on it, and then the previous notifier is restored
     * so registration done by other views is unaffected.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * A view created with new is never inflated from XML, so the framework would not call
     * onFinishInflate. Calling it here is what creates the children and fills the fields.
     */
    public static SkuRankSkuItemView build(Context context) {
        SkuRankSkuItemView_ instance = new SkuRankSkuItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuRankSkuItemView build(Context context, AttributeSet attrs) {
        SkuRankSkuItemView_ instance = new SkuRankSkuItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuRankSkuItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuRankSkuItemView_ instance = new SkuRankSkuItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as the root attaches the layout's children directly to this view.
            View.inflate(getContext(), R.layout.view_sku_rank_sku, this);
            // Fires onViewChanged on the registered listener, which is this view, so the fields
            // are set before super.onFinishInflate returns.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coverView = (SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_cover);
        nameView = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        bigTextView = (TextView) hasViews.internalFindViewById(R.id.tv_big);
        smallTextView = (TextView) hasViews.internalFindViewById(R.id.tv_small);
        rightTextView = (TextView) hasViews.internalFindViewById(R.id.tv_right);
        rightPrefixView = (TextView) hasViews.internalFindViewById(R.id.tv_right_prefix);
        bottomTextView = (TextView) hasViews.internalFindViewById(R.id.tv_bottom);

        // Must come after the lookups above, because applyTypeface dereferences bigTextView and
        // rightTextView.
        applyTypeface();
    }

    @Override
    @SuppressWarnings({
            "hiding",
            "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched target type only fails at the caller's
        // assignment.
        return (T) findViewById(id);
    }
}
