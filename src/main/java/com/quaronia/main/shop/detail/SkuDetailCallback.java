/*
 * Supplies the current item detail and reports size id changes with an action and a delete flag.
 */
package com.quaronia.main.shop.detail;

import com.quaronia.main.shop.enumerable.SkuDetail;

public interface SkuDetailCallback {

    SkuDetail getSkuDetail();

    void onSizeChanged(int newSizeId, int oldSizeId, int action, boolean needDelete);
}
