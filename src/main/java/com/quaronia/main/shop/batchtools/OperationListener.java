/*
 * Callbacks that a row list uses to report a row's sale-type, price or quantity change, each with
 * the affected row.
 */
package com.quaronia.main.shop.batchtools;

import com.quaronia.main.shop.enumerable.BatchOperationItemData;

public interface OperationListener {
    /**
     * 货的出售类型改变
     */
    void onTypeChanged(String type, BatchOperationItemData item);

    /**
     * 价格改变
     */
    void onPriceChanged(int newPrice, BatchOperationItemData item);

    /**
     * 数量改变
     */
    void onNumChanged(int num, BatchOperationItemData item);
}
