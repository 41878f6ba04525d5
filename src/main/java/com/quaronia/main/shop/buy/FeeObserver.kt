/*
 * Receives a fee response for BuyDetailFragment. On success it pushes the FeeData into the
 * fragment, and on failure it shows a network-error toast. Loading is cleared in both cases.
 */
package com.quaronia.main.shop.buy

import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.main.R
import com.quaronia.main.shop.enumerable.FeeData

class FeeObserver(private val fragment: BuyDetailFragment) : DataObserver<FeeData>() {
    override fun onSuccess(feeData: FeeData) {
        fragment.updateFeeData(feeData)
        fragment.setLoading(false)
    }

    override fun onFailed(e: ApiException) {
        Toaster.show(R.string.network_error)
        fragment.setLoading(false)
    }
}
