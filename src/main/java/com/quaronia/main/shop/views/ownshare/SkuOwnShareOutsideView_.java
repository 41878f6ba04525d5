/*
 * Builds the outside share card from code or from XML and connects its child views, following the
 * same steps as the inside card. Each constructor registers the view with its own change notifier.
 * onFinishInflate inflates the outside layout once and fires that notifier, and onViewChanged
 * fills every child field by id. The build methods run onFinishInflate themselves because the
 * framework does not inflate a view made with new.
 */
package com.quaronia.main.shop.views.ownshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuOwnShareOutsideView_ extends SkuOwnShareOutsideView implements HasViews, OnViewChangedListener {

    /**
     * Stops a second inflation when onFinishInflate is reached both from build and from the
     * framework.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier changeNotifier = new OnViewChangedNotifier();

    public SkuOwnShareOutsideView_(Context context) {
        super(context);
        registerChangeListener();
    }

    public static SkuOwnShareOutsideView build(Context context) {
        SkuOwnShareOutsideView_ view = new SkuOwnShareOutsideView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SkuOwnShareOutsideView build(Context context, AttributeSet attrs) {
        SkuOwnShareOutsideView_ view = new SkuOwnShareOutsideView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SkuOwnShareOutsideView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuOwnShareOutsideView_ view = new SkuOwnShareOutsideView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void registerChangeListener() {
        // Registration happens under this instance's own notifier, and the previous static
        // notifier is restored afterwards so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(changeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews contentView) {
        avatarView = contentView.internalFindViewById(R.id.iv_avatar);
        userNameText = contentView.internalFindViewById(R.id.tv_user_name);
        goodNumText = contentView.internalFindViewById(R.id.tv_sku_good_num);
        coverView = contentView.internalFindViewById(R.id.iv_cover);
        nameText = contentView.internalFindViewById(R.id.tv_name);
        sizeText = contentView.internalFindViewById(R.id.tv_size);
        brandText = contentView.internalFindViewById(R.id.tv_brand);
        leftTitleText = contentView.internalFindViewById(R.id.tv_left_title);
        leftPriceText = contentView.internalFindViewById(R.id.tv_left_price);
        leftIconView = contentView.internalFindViewById(R.id.iv_left_icon);
        rightTitleText = contentView.internalFindViewById(R.id.tv_right_title);
        rightPriceText = contentView.internalFindViewById(R.id.tv_right_price);
        rightIconView = contentView.internalFindViewById(R.id.iv_right_icon);
        bottomTitleText = contentView.internalFindViewById(R.id.tv_bottom_title);
        bottomPriceText = contentView.internalFindViewById(R.id.tv_bottom_price);
        trendIconView = contentView.internalFindViewById(R.id.iv_bottom_price_trend);
        qrView = contentView.internalFindViewById(R.id.iv_qr);
        qrTipText = contentView.internalFindViewById(R.id.tv_qr_tip);
        // The scroll bar is hidden only after every child field is assigned, which is the point
        // the parent's after-views hook expects.
        hideScrollBar();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout must be inflated before notifying, or the lookups in onViewChanged would
            // return null.
            inflate(getContext(), R.layout.view_own_share_outside, this);
            changeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SkuOwnShareOutsideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerChangeListener();
    }

    public SkuOwnShareOutsideView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerChangeListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search this view's own inflated children.
        return findViewById(id);
    }

}
