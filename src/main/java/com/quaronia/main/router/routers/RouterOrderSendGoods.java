/*
 * Opens the send-goods screen for /order_send_goods with title and sale_id from the query, unless
 * PrivacyUtils shows its publish-info dialog first.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.shop.ordersend.OrderSendGoodsActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/order_send_goods$")
public class RouterOrderSendGoods extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // When this reports that the dialog was shown, no Intent is built and null is returned.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return null;
        }

        String title = "";
        String saleID = "";
        try {
            // An absent parameter replaces the empty default with null.
            title = uri.getQueryParameter("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            saleID  = uri.getQueryParameter("sale_id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return OrderSendGoodsActivity_.createIntentBuilder(listener.getContext()).title(title).saleId(saleID).get();
    }
}
