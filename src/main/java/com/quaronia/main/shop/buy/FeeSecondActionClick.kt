/*
 * Click listener for one fee that hands it to the fragment's feeSecondActionHandler when tapped.
 */
package com.quaronia.main.shop.buy

import android.view.View
import com.quaronia.main.shop.enumerable.SkuSellInfo

internal class FeeSecondActionClick(
    private val fragment: BuyDetailFragment,
    private val fee: SkuSellInfo.Fee
) :
    (View) -> Unit {
    override fun invoke(v: View) {
        fragment.feeSecondActionHandler.onAction(fee)
    }
}
