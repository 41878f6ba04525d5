/*
 * Inflates view_sku_filter into a SkuFilterView, binds its recycler, progress overlay and reset
 * button fields, and routes clicks on the background, bottom container, progress overlay, reset
 * button and confirm button to the parent's handlers. The flow matches the item view. Construction
 * registers the instance with its own notifier, onFinishInflate inflates once and fires it, and
 * onViewChanged binds everything before calling initAdapter.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuFilterView_ extends SkuFilterView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating and wiring twice when a build factory and the framework both call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SkuFilterView_(Context context) {
        super(context);
        init_();
    }

    public SkuFilterView_(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SkuFilterView_(Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public SkuFilterView_(Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Swaps this instance's notifier in just long enough to register itself, then restores the
     * previous one.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Instances built in code get onFinishInflate here, since the framework calls it only after
     * XML inflation.
     */
    public static SkuFilterView build(Context context) {
        SkuFilterView_ instance = new SkuFilterView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuFilterView buildWithAttrs(Context context, android.util.AttributeSet attrs) {
        SkuFilterView_ instance = new SkuFilterView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuFilterView buildWithAttrsStyle(Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        SkuFilterView_ instance = new SkuFilterView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuFilterView buildWithAttrsStyleRes(Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SkuFilterView_ instance = new SkuFilterView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_sku_filter, this);
            // Notifying after inflating ensures the ids exist when onViewChanged looks them up.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.rv_filter);
        progressBarContainer = hasViews.internalFindViewById(R.id.progress_bar_container);
        resetButton = hasViews.internalFindViewById(R.id.btn_reset);
        // These three are not kept in fields; they are looked up only to attach click listeners.
        View view_fake_bg = hasViews.internalFindViewById(R.id.view_fake_bg);
        View _bottom_container = hasViews.internalFindViewById(R.id.ll_bottom_container);
        View btn_confirm = hasViews.internalFindViewById(R.id.btn_confirm);
        {
            // Listeners attach only to views found in the layout; a missing id is skipped.
            View view = progressBarContainer;
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SkuFilterView_.this.onEmptyClick();
                    }
                });
            }
        }
        {
            if (view_fake_bg != null) {
                view_fake_bg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SkuFilterView_.this.onFakeBgClick();
                    }
                });
            }
        }
        {
            if (_bottom_container != null) {
                _bottom_container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SkuFilterView_.this.onBottomContainerClick();
                    }
                });
            }
        }

        {
            View view = resetButton;
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SkuFilterView_.this.onResetClick();
                    }
                });
            }
        }
        {
            View view = btn_confirm;
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SkuFilterView_.this.onConfirmClick();
                    }
                });
            }
        }
        // initAdapter comes last because it needs recyclerView to be bound.
        initAdapter();
    }

}
