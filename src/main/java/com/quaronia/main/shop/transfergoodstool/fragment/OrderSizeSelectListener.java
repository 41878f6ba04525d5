/*
 * Connects a size-selection dialog to one order item in the goods-manage list fragment: a
 * confirmed selection is handed, with the fragment, item and dialog, to the fragment's static
 * submit method, and a cancel goes to the shared cancel helper.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

import com.quaronia.main.data.enumerable.TransferGoodsOrderItemBean;

import java.util.List;

public final class OrderSizeSelectListener implements TypeSelectSizeDialog.OnSizeSelectListener {
    public final TransferGoodsManageListFragment fragment;
    public final TransferGoodsOrderItemBean orderItem;

    public OrderSizeSelectListener(TransferGoodsManageListFragment fragment, TransferGoodsOrderItemBean bean) {
        this.fragment = fragment;
        this.orderItem = bean;
    }

    @Override
    public final void onSizesSelected(TypeSelectSizeDialog typeSelectSizeDialog, List list) {
        TransferGoodsManageListFragment.forwardSubmitSizeEdit(this.fragment, this.orderItem, typeSelectSizeDialog, list);
    }

    @Override
    public void onCancel() {
        SizeDialogCancelHelper.notifyCancel(this);
    }
}
