/*
 * Builds the share-card view from code or from XML and connects its child views. Each constructor
 * registers the instance with its own change notifier. onFinishInflate then inflates the card
 * layout into the view once and fires that notifier, which calls onViewChanged to look up every
 * child by id into the parent's fields. The static build methods call onFinishInflate themselves
 * because the framework does not inflate a view created with new, so a view must come from build
 * or XML before setData is used.
 */
package com.quaronia.main.shop.views.ownshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuOwnShareInsideView_ extends SkuOwnShareInsideView implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice when onFinishInflate is reached both from build
     * and from the framework.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier changeNotifier = new OnViewChangedNotifier();

    public SkuOwnShareInsideView_(Context context) {
        super(context);
        registerChangeListener();
    }

    public static SkuOwnShareInsideView build(Context context) {
        SkuOwnShareInsideView_ view = new SkuOwnShareInsideView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SkuOwnShareInsideView build(Context context, AttributeSet attrs) {
        SkuOwnShareInsideView_ view = new SkuOwnShareInsideView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SkuOwnShareInsideView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuOwnShareInsideView_ view = new SkuOwnShareInsideView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }


    public static SkuOwnShareInsideView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        SkuOwnShareInsideView_ view = new SkuOwnShareInsideView_(context, attrs, defStyle, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    private void registerChangeListener() {
        // The static current notifier is swapped for this instance's own notifier while
        // registering, so this view is attached only to changeNotifier. The previous notifier is
        // then put back for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(changeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews contentView) {
        // Runs after inflation and assigns each field from findViewById by id, so an id missing
        // from the layout leaves its field null.
        coverImage = contentView.internalFindViewById(R.id.sdv_cover);
        nameText = contentView.internalFindViewById(R.id.tv_name);
        sizeText = contentView.internalFindViewById(R.id.tv_size);
        brandText = contentView.internalFindViewById(R.id.tv_brand);
        leftTitleText = contentView.internalFindViewById(R.id.tv_left_title);
        leftPriceText = contentView.internalFindViewById(R.id.tv_left_price);
        leftIcon = contentView.internalFindViewById(R.id.sdv_left_icon);
        rightTitleText = contentView.internalFindViewById(R.id.tv_right_title);
        rightPriceText = contentView.internalFindViewById(R.id.tv_right_price);
        rightIcon = contentView.internalFindViewById(R.id.sdv_right_icon);
        bottomTitleText = contentView.internalFindViewById(R.id.tv_bottom_title);
        bottomPriceText = contentView.internalFindViewById(R.id.tv_bottom_price);
        priceTrendIcon = contentView.internalFindViewById(R.id.sdv_bottom_price_trend);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflation must come before notifyViewChanged; otherwise the lookups in onViewChanged
            // would find no children.
            inflate(getContext(), R.layout.view_own_share_inside, this);
            changeNotifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate still runs on every call, even when inflation was skipped.
        super.onFinishInflate();
    }

    public SkuOwnShareInsideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerChangeListener();
    }

    public SkuOwnShareInsideView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerChangeListener();
    }

    public SkuOwnShareInsideView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerChangeListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through this view's own findViewById, which searches the inflated children.
        return findViewById(id);
    }

}
