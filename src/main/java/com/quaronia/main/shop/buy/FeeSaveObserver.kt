/*
 * Handles a fee response for a request made with two chosen values. Success updates the fragment
 * and stores both values in the shared SkuBuyHelper buy info. Failure toasts a network error, and
 * loading ends either way.
 */
package com.quaronia.main.shop.buy

import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.main.R
import com.quaronia.main.shop.enumerable.FeeData
import com.quaronia.main.shop.helper.SkuBuyHelper

class FeeSaveObserver(
    private val fragment: BuyDetailFragment,
    private val firstValue: String?,
    private val secondValue: String?
) :
    DataObserver<FeeData>() {
    override fun onSuccess(feeData: FeeData) {
        fragment.updateFeeData(feeData)
        // The values are saved only after a successful response, so a failed request keeps the
        // earlier ones.
        SkuBuyHelper.getInstance().getBuyInfo().setFirstValue(firstValue)
        SkuBuyHelper.getInstance().getBuyInfo().setSecondValue(secondValue)
        fragment.setLoading(false)
    }

    override fun onFailed(e: ApiException) {
        Toaster.show(R.string.network_error)
        fragment.setLoading(false)
    }
}
