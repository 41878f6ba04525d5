/*
 * Concrete form of SkuSingleRankItemView that inflates view_sku_single_rank_item into itself and
 * assigns its child view fields, including the rank number view. Each constructor registers this
 * view as a listener on its own OnViewChangedNotifier. onFinishInflate inflates once and notifies
 * that notifier, which runs onViewChanged to look up the children and attach the row click.
 * Callers building it in code should use create, which runs onFinishInflate for them.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuSingleRankItemView_ extends SkuSingleRankItemView
        implements HasViews, OnViewChangedListener {

    /**
     * This flag keeps repeated onFinishInflate calls from inflating the layout a second time.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public SkuSingleRankItemView_(Context context) {
        super(context);
        setupViewInjection();
    }

    public SkuSingleRankItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewInjection();
    }

    public SkuSingleRankItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViewInjection();
    }

    /**
     * Views built with new are not finished by LayoutInflater, so create calls onFinishInflate
     * itself to load the layout and fill the fields before returning.
     */
    public static SkuSingleRankItemView create(Context context) {
        SkuSingleRankItemView_ instance = new SkuSingleRankItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_sku_single_rank_item, this);
            // This runs onViewChanged on this view, which fills the fields and binds the click.
            onViewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * 在自身的通知器上注册视图注入回调
     */
    private void setupViewInjection() {
        // The static notifier is swapped for this view's own notifier just for the registration
        // and then put back, so the listener is attached only to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup searches this view's own hierarchy, which holds the children of the inflated
        // layout.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tv_num feeds rankNumView, which setItemPosition writes. Any id absent from the layout
        // leaves its field null.
        rankNumView = hasViews.internalFindViewById(R.id.tv_num);
        coverView = hasViews.internalFindViewById(R.id.sdv_cover);
        centerTipLayout = hasViews.internalFindViewById(R.id.ll_center_tip);
        nameView = hasViews.internalFindViewById(R.id.tv_name);
        firstView = hasViews.internalFindViewById(R.id.tv_first);
        secondView = hasViews.internalFindViewById(R.id.tv_second);
        splitView = hasViews.internalFindViewById(R.id.view_split);
        infoView = hasViews.internalFindViewById(R.id.tv_info);
        tipView = hasViews.internalFindViewById(R.id.tv_tip);
        bottomView = hasViews.internalFindViewById(R.id.tv_bottom);
        bindClick();
    }
}
