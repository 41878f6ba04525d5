/*
 * Concrete form of SkuAllRankItemView that inflates view_sku_all_rank_item into itself and assigns
 * its child view fields. Each constructor registers the view as a listener on its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and notifies that notifier,
 * which runs onViewChanged to look up every child and attach the row click. Code that builds this
 * view should go through create, which calls onFinishInflate itself.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 浏览全部榜单时的单条榜单信息view
 */
public final class SkuAllRankItemView_ extends SkuAllRankItemView
        implements HasViews, OnViewChangedListener {

    /**
     * This flag stops the layout from being inflated twice when onFinishInflate is reached more
     * than once, for example from create and again later.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public SkuAllRankItemView_(Context context) {
        super(context);
        setupViewInjection();
    }

    public SkuAllRankItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViewInjection();
    }

    public SkuAllRankItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViewInjection();
    }

    /**
     * A view built with new is never finished by LayoutInflater, so onFinishInflate is called here
     * by hand to load the layout and fill the fields.
     */
    public static SkuAllRankItemView create(Context context) {
        SkuAllRankItemView_ instance = new SkuAllRankItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_sku_all_rank_item, this);
            // This runs onViewChanged on this view, which fills the @ViewById fields and attaches
            // the click listener.
            onViewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * 在自身的通知器上注册视图注入回调
     */
    private void setupViewInjection() {
        // The static current notifier is swapped for this view's own notifier only long enough to
        // register, then restored, so the listener lands on this instance's notifier alone.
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
        // Each layout id maps onto one field, for example sdv_cover to coverView; an id absent
        // from the layout leaves its field null.
        coverView = hasViews.internalFindViewById(R.id.sdv_cover);
        nameView = hasViews.internalFindViewById(R.id.tv_name);
        centerTipLayout = hasViews.internalFindViewById(R.id.ll_center_tip);
        firstView = hasViews.internalFindViewById(R.id.tv_first);
        secondView = hasViews.internalFindViewById(R.id.tv_second);
        splitView = hasViews.internalFindViewById(R.id.view_split);
        infoView = hasViews.internalFindViewById(R.id.tv_info);
        tipView = hasViews.internalFindViewById(R.id.tv_tip);
        bottomView = hasViews.internalFindViewById(R.id.tv_bottom);
        bindClick();
    }
}
