/*
 * Inflates the rank list item layout into this view once and fills the item view's subview fields
 * from it. Each constructor registers this object as a listener on its own OnViewChangedNotifier.
 * onFinishInflate then inflates view_sku_discover_rank_list_item into this view and notifies that
 * notifier, which calls onViewChanged to look up each id. The static build methods call
 * onFinishInflate themselves so instances created in code get their views. When the view comes
 * from XML, the framework makes that call instead, and the initialized flag stops a second call
 * from inflating again.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverRankListItemView_
        extends SkuDiscoverRankListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated and the fields are bound only
     * once per instance.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each lookup is cast to the field's type, so an id of another view type throws
        // ClassCastException. An id missing from the layout leaves its field null.
        this.goodsImage = (RemoteDraweeView) viewFinder.internalFindViewById(R.id.iv_goods);
        this.nameView = (TextView) viewFinder.internalFindViewById(R.id.tv_name);
        this.priceView = (TextView) viewFinder.internalFindViewById(R.id.tv_price);
        this.priceIconLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_price_right_icon);
        this.priceLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_price);
        this.bottomLabelLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_bottom_label);
        this.rightContentLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_right_content);
        this.orderNumView = (TextView) viewFinder.internalFindViewById(R.id.tv_order_num);
    }

    @Override
    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            // The layout is attached to this view, and the field lookup below depends on that.
            inflate(getContext(), R.layout.view_sku_discover_rank_list_item, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static SkuDiscoverRankListItemView build(Context context) {
        SkuDiscoverRankListItemView_ instance = new SkuDiscoverRankListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverRankListItemView_(Context context) {
        super(context);
        initInjector();
    }

    public static SkuDiscoverRankListItemView buildWithAttrs(Context context, AttributeSet attributeSet) {
        SkuDiscoverRankListItemView_ instance = new SkuDiscoverRankListItemView_(context, attributeSet);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverRankListItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initInjector();
    }

    public static SkuDiscoverRankListItemView buildWithStyle(Context context, AttributeSet attributeSet, int i) {
        SkuDiscoverRankListItemView_ instance = new SkuDiscoverRankListItemView_(context, attributeSet, i);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverRankListItemView_(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initInjector();
    }

    /**
     * Makes this instance's notifier the current one just long enough to register this object on
     * it. It then puts back the notifier that was current before, so other views built at the same
     * time keep their own registrations.
     */
    private void initInjector() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
}
