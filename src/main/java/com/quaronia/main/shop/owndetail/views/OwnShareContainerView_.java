/*
 * Inflates the share card layout into the view, assigns its six child views to the inherited
 * fields, then turns off child clipping. Construction registers the view on its own notifier. The
 * static create methods then call onFinishInflate, which inflates the layout once and notifies
 * that notifier, which calls onViewChanged. The four create methods match the four constructors,
 * so callers can pass attributes, a style attribute or a style resource.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OwnShareContainerView_ extends OwnShareContainerView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public OwnShareContainerView_(Context context) {
        super(context);
        this.initInjector();
    }

    public static OwnShareContainerView create(Context context) {
        OwnShareContainerView_ view = new OwnShareContainerView_(context);
        view.onFinishInflate();
        return view;
    }

    public static OwnShareContainerView createWithAttrs(Context context, AttributeSet attrs) {
        OwnShareContainerView_ view = new OwnShareContainerView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static OwnShareContainerView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        OwnShareContainerView_ view = new OwnShareContainerView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    /**
     * Uses the four-argument constructor, which the base class limits to Lollipop and later.
     */
    public static OwnShareContainerView createWithStyleRes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        OwnShareContainerView_ view = new OwnShareContainerView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    /**
     * Points the static notifier at this view's injector just long enough to register, then
     * restores the previous one so other views being built are not affected.
     */
    private void initInjector() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.avatarView = hasViews.internalFindViewById(R.id.iv_avatar);
        this.nameView = hasViews.internalFindViewById(R.id.tv_name);
        this.shareTipView = hasViews.internalFindViewById(R.id.tv_share_tip);
        this.skuContainer = hasViews.internalFindViewById(R.id.ll_sku_container);
        this.qrView = hasViews.internalFindViewById(R.id.iv_qr);
        this.qrTipView = hasViews.internalFindViewById(R.id.tv_qr_tip);
        // Runs only after every field is set, matching the after-views hook in the base class.
        this.disableClipChildren();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate from inflating the layout again and re-running
        // the bindings.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.view_sku_own_share_container, this);
            this.injector.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public OwnShareContainerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initInjector();
    }

    public OwnShareContainerView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initInjector();
    }

    public OwnShareContainerView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initInjector();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
