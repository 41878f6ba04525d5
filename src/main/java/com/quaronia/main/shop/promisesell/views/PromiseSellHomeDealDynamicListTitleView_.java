/*
 * Sets up the title view on its first onFinishInflate. With no layout to inflate, the lookup step
 * only calls initViews, which builds the title TextView in code. The constructors register this
 * object with a private notifier, and the build factories call onFinishInflate directly.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromiseSellHomeDealDynamicListTitleView_ extends PromiseSellHomeDealDynamicListTitleView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps initViews from running twice, which would add a second title TextView to this view.
     */
    private boolean viewInjected_ = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public PromiseSellHomeDealDynamicListTitleView_(Context context) {
        super(context);
        init_();
    }

    public PromiseSellHomeDealDynamicListTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PromiseSellHomeDealDynamicListTitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate itself, because a view constructed in code does not receive that call
     * from the framework, and the title text view exists only after it.
     */
    public static PromiseSellHomeDealDynamicListTitleView build(Context context) {
        PromiseSellHomeDealDynamicListTitleView_ instance = new PromiseSellHomeDealDynamicListTitleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PromiseSellHomeDealDynamicListTitleView build(
            Context context, AttributeSet attrs) {
        PromiseSellHomeDealDynamicListTitleView_ instance =
                new PromiseSellHomeDealDynamicListTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PromiseSellHomeDealDynamicListTitleView build(
            Context context, AttributeSet attrs, int defStyleAttr) {
        PromiseSellHomeDealDynamicListTitleView_ instance =
                new PromiseSellHomeDealDynamicListTitleView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Installs this instance's notifier only for the registration, then restores the one that was
     * current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews viewFinder) {
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // Unlike the layout-backed views, nothing is inflated here; sending the notification is
        // enough to run initViews through onViewChanged.
        if (!viewInjected_) {
            viewInjected_ = true;
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
