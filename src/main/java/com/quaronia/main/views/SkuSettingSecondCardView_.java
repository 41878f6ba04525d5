/*
 * Adds layout inflation and view lookup to SkuSettingSecondCardView. The first onFinishInflate
 * call inflates view_sku_setting_second_card and fires this instance's notifier. onViewChanged
 * then assigns the title, subtitle and item list and calls initAdapter, so the list is ready
 * before bind is used. The three static create methods construct the view and call onFinishInflate
 * immediately.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuSettingSecondCardView_
    extends SkuSettingSecondCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the layout inflate and initAdapter run only once, even across repeated onFinishInflate
     * calls.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SkuSettingSecondCardView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Code-built views get no framework onFinishInflate call, so it is triggered here to inflate
     * and set up the adapter.
     */
    public static SkuSettingSecondCardView create(Context context) {
        SkuSettingSecondCardView_ instance = new SkuSettingSecondCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSettingSecondCardView createWithAttrs(Context context, AttributeSet attrs) {
        SkuSettingSecondCardView_ instance = new SkuSettingSecondCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSettingSecondCardView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuSettingSecondCardView_ instance = new SkuSettingSecondCardView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        subTitleView = hasViews.internalFindViewById(R.id.tv_sub_title);
        itemsView = hasViews.internalFindViewById(R.id.rv_item);
        // Runs only after itemsView is assigned, since initAdapter attaches the adapter to it.
        initAdapter();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // Children must be attached before the notifier triggers lookups by id.
            inflate(getContext(), R.layout.view_sku_setting_second_card, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only for the registration and then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public SkuSettingSecondCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SkuSettingSecondCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatched target type throws ClassCastException at the caller.
        return ((T)findViewById(id));
    }

}
