/*
 * Subclass that ties the search result view to its layout. onFinishInflate inflates the layout
 * into the view once, then fires this instance's notifier, whose listener fills imageView,
 * nameView and skuView by id. Each create method builds an instance and calls onFinishInflate
 * itself, because a view made in code does not get that call from the framework. bindData only
 * finds its views after that step.
 */
package com.quaronia.main.shop.transfergoodstool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TransferGoodsSearchView_
    extends TransferGoodsSearchView
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first onFinishInflate, so repeated calls neither inflate twice nor look the
     * views up again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TransferGoodsSearchView_(Context context) {
        super(context);
        init_();
    }

    public TransferGoodsSearchView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TransferGoodsSearchView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static TransferGoodsSearchView create(Context context, AttributeSet attrs) {
        TransferGoodsSearchView_ instance = new TransferGoodsSearchView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TransferGoodsSearchView create(Context context, AttributeSet attrs, int defStyle) {
        TransferGoodsSearchView_ instance = new TransferGoodsSearchView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static TransferGoodsSearchView create(Context context) {
        TransferGoodsSearchView_ instance = new TransferGoodsSearchView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Puts this instance's notifier into the static slot only while registering, then restores
        // the earlier one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // A child id missing from the layout leaves its field null, since findViewById returns
        // null for it.
        imageView = viewFinder.internalFindViewById(R.id.sdv_pic);
        nameView = viewFinder.internalFindViewById(R.id.tv_name);
        skuView = viewFinder.internalFindViewById(R.id.tv_sku);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_transfer_goods_search, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and the assignment target decides the type.
        return ((T)findViewById(id));
    }

}
