/*
 * Adds layout inflation and view lookup to SkuSettingCardView. Each constructor registers the
 * instance with its own notifier. The first onFinishInflate call inflates view_sku_setting_card
 * into the view and fires that notifier. onViewChanged then fills the title, subtitle and
 * second-card list fields and calls initViews. The static create methods construct the view and
 * call onFinishInflate at once, so views built in code get their children the same way
 * XML-inflated ones do.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuSettingCardView_
    extends SkuSettingCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and view binding happen at most once per instance, even if onFinishInflate
     * is called again.
     */
    private boolean viewInflated = false;
    /**
     * Owned by this instance. init_ registers the view on it, and onFinishInflate fires it after
     * the layout is attached.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SkuSettingCardView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view built in code gets no onFinishInflate call from the framework, so it is called here
     * before the instance is returned.
     */
    public static SkuSettingCardView create(Context context) {
        SkuSettingCardView_ instance = new SkuSettingCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSettingCardView createWithAttrs(Context context, AttributeSet attrs) {
        SkuSettingCardView_ instance = new SkuSettingCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSettingCardView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuSettingCardView_ instance = new SkuSettingCardView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSettingCardView createWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SkuSettingCardView_ instance = new SkuSettingCardView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews runs only after all three fields are assigned, so it can use any of them.
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        subTitleView = hasViews.internalFindViewById(R.id.tv_sub_title);
        secondCardList = hasViews.internalFindViewById(R.id.rv_second_card);
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // The children must be attached before notifyViewChanged looks them up by id.
            inflate(getContext(), R.layout.view_sku_setting_card, this);
            notifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including repeats where inflation was
        // skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // The previous static notifier is restored right after registering, so only this
        // instance's notifier holds the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public SkuSettingCardView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public SkuSettingCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SkuSettingCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; asking for the wrong type fails with ClassCastException at the
        // caller's assignment.
        return ((T)findViewById(id));
    }

}
