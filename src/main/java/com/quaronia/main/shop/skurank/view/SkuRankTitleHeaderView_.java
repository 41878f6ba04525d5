/*
 * Subclass that builds the header. It inflates view_sku_rank_title_header into itself at most
 * once, then copies the tab layout and selector text view into the parent's fields. It also
 * attaches a click handler to the selector that opens the size popup through onSizeFilterClick.
 * Each of the four constructors registers this view with its own change notifier, and
 * onFinishInflate fires it so onViewChanged runs right after inflation. The matching build methods
 * construct an instance and call onFinishInflate themselves, because views created in code are
 * never inflated from XML. setData and setupWithPager still have to be called by the owner
 * afterwards.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuRankTitleHeaderView_ extends SkuRankTitleHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SkuRankTitleHeaderView_(Context context) {
        super(context);
        init();
    }

    public SkuRankTitleHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SkuRankTitleHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SkuRankTitleHeaderView_(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Makes this instance's notifier current only while registering the listener, then restores
     * the previous one so other views' registration is untouched.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Calling onFinishInflate here is what creates the children; without it tabLayout and
     * selectView would stay null.
     */
    public static SkuRankTitleHeaderView build(Context context) {
        SkuRankTitleHeaderView_ instance = new SkuRankTitleHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuRankTitleHeaderView build(Context context, AttributeSet attrs) {
        SkuRankTitleHeaderView_ instance = new SkuRankTitleHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuRankTitleHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuRankTitleHeaderView_ instance = new SkuRankTitleHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuRankTitleHeaderView build(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        SkuRankTitleHeaderView_ instance = new SkuRankTitleHeaderView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout's children are attached directly to this view because this is passed as
            // the root.
            View.inflate(getContext(), R.layout.view_sku_rank_title_header, this);
            // Fires onViewChanged, so the fields and the click handler are in place before
            // super.onFinishInflate returns.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        selectView = (TextView) hasViews.internalFindViewById(R.id.tv_select);
        tabLayout = (ScrollableTabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        // findViewById returns null when the layout has no such id. The click handler is attached
        // only if the selector view was found.
        if (selectView != null) {
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSizeFilterClick();
                }
            });
        }
    }

    @Override
    @SuppressWarnings({
            "hiding",
            "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type fails only at the caller's assignment.
        return (T) findViewById(id);
    }
}
