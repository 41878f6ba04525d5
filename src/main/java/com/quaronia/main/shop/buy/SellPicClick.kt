/*
 * Click listener that opens LookSellPicDialog for the fragment's activity with the fee's picture
 * URLs and title. A fee without pics gets null URLs and an empty title.
 */
package com.quaronia.main.shop.buy

import android.view.View
import com.quaronia.main.shop.enumerable.SkuSellInfo
import com.quaronia.main.shop.sell.views.LookSellPicDialog

internal class SellPicClick(
    private val fragment: BuyDetailFragment,
    private val fee: SkuSellInfo.Fee
) :
    (View) -> Unit {
    override fun invoke(v: View) {
        val activity = fragment.activity
        val pics = fee.pics
        LookSellPicDialog.showWithTitle(
            activity,
            if (pics != null) pics.urls else null,
            if (pics != null) pics.title else ""
        )
    }
}
