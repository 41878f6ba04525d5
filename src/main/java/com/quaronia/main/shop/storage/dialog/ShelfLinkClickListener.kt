/*
 * When the sale tip is clicked, opens the offer config's sale tip link through the router with the
 * dialog's context, and does nothing when the link is missing.
 */
package com.quaronia.main.shop.storage.dialog

import android.net.Uri
import android.view.View
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.StorageOfferConfig
import com.quaronia.main.views.SingleClickListener

class ShelfLinkClickListener(
    private val offerConfig: StorageOfferConfig,
    private val dialog: ShelfManagerDialog
) : SingleClickListener() {
    override fun onSingleClick(v: View) {
        // Parse and routing exceptions are caught and printed, so a bad link does not end the
        // click.
        try {
            val link = offerConfig.saleTipUrl
            if (!link.isNullOrEmpty()) {
                Router.handleUrlWithContext(Uri.parse(link), dialog.context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
