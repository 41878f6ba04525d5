/*
 * Click listener bound to one fee: a tap passes that fee to the fragment's feeActionHandler.
 */
package com.quaronia.main.shop.buy

import android.view.View
import com.quaronia.main.shop.enumerable.SkuSellInfo

internal class FeeActionClick(
    private val fragment: BuyDetailFragment,
    private val fee: SkuSellInfo.Fee
) :
    (View) -> Unit {
    override fun invoke(v: View) {
        fragment.feeActionHandler.onAction(fee)
    }
}
