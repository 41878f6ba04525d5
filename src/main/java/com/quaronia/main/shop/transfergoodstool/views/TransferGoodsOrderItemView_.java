/*
 * Subclass that inflates the order layout into the order view, fills its child fields by id and
 * then calls initViews. The size grid and adapter therefore exist as soon as inflation completes.
 * Each constructor registers the instance with its own notifier. onFinishInflate inflates once and
 * fires that notifier. The create methods call onFinishInflate straight away, because views built
 * in code do not receive it from the framework.
 */
package com.quaronia.main.shop.transfergoodstool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TransferGoodsOrderItemView_
    extends TransferGoodsOrderItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes true on the first onFinishInflate. Later calls skip the inflate and the
     * notification, so initViews also runs only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TransferGoodsOrderItemView_(Context context) {
        super(context);
        init_();
    }

    public TransferGoodsOrderItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TransferGoodsOrderItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static TransferGoodsOrderItemView create(Context context, AttributeSet attrs) {
        TransferGoodsOrderItemView_ instance = new TransferGoodsOrderItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TransferGoodsOrderItemView create(Context context, AttributeSet attrs, int defStyle) {
        TransferGoodsOrderItemView_ instance = new TransferGoodsOrderItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static TransferGoodsOrderItemView create(Context context) {
        TransferGoodsOrderItemView_ instance = new TransferGoodsOrderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registers this view on its own notifier by swapping the static current notifier in and
        // restoring the previous one afterwards, which leaves other registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        goodsImage = viewFinder.internalFindViewById(R.id.iv_goods);
        goodsNameView = viewFinder.internalFindViewById(R.id.tv_goods_name);
        skuView = viewFinder.internalFindViewById(R.id.tv_sku);
        goodsInfoLayout = viewFinder.internalFindViewById(R.id.rl_goods_info);
        identifyTipsView = viewFinder.internalFindViewById(R.id.tv_identify_tips);
        identifyTipsLayout = viewFinder.internalFindViewById(R.id.ll_identify_tips);
        sizeRecyclerView = viewFinder.internalFindViewById(R.id.rv_size);
        // Runs only after every field is set, because initViews configures sizeRecyclerView. A
        // bind called before this point would meet a null adapter.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this view as root puts the layout's children directly under it before
            // the lookups run.
            inflate(getContext(), R.layout.view_transfer_goods_order_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, after the one-time inflate.
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's target type decides T, and a mismatch shows as a
        // ClassCastException at the assignment.
        return ((T)findViewById(id));
    }

}
