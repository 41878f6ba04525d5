package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

/**
 * Subclass that inflates the item layout into itself and copies its child views into the inherited
 * fields.
 */
public final class SkuDiscoverRankListItemView_
        extends SkuDiscoverRankListItemView
        implements ViewFinder, ViewChangeListener {

    /**
     * Set on the first onFinishInflate call, so the layout is inflated into this view only once.
     */
    private boolean initialized = false;
    private final ViewChangeNotifier injector = new ViewChangeNotifier();

    @Override
    public <T extends View> T findViewById2(int i) {
        return findViewById(i);
    }

    /**
     * Runs once, after inflation. Until then every bound field is null.
     */
    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        this.goodsImage = (RemoteDraweeView) viewFinder.findViewById2(R.id.iv_goods);
        this.nameView = (TextView) viewFinder.findViewById2(R.id.tv_name);
        this.priceView = (TextView) viewFinder.findViewById2(R.id.tv_price);
        this.priceIconLayout = (LinearLayout) viewFinder.findViewById2(R.id.ll_price_right_icon);
        this.priceLayout = (LinearLayout) viewFinder.findViewById2(R.id.ll_price);
        this.bottomLabelLayout = (LinearLayout) viewFinder.findViewById2(R.id.ll_bottom_label);
        this.rightContentLayout = (LinearLayout) viewFinder.findViewById2(R.id.ll_right_content);
        this.orderNumView = (TextView) viewFinder.findViewById2(R.id.tv_order_num);
    }

    @Override
    public void onFinishInflate() {
        // The build methods call onFinishInflate themselves, and inflation from XML calls it
        // again; the flag stops a second inflate and rebind.
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.view_sku_discover_rank_list_item, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Use these factories rather than the bare constructors: a constructor alone leaves the layout
     * uninflated and the fields null.
     */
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

    private void initInjector() {
        // Makes this instance's injector current only while registering, so the listener lands on
        // it. The previous notifier is restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(this.injector);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }
}
