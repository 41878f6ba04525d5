/*
 * Maps /batch_buy_offer_order to BatchBuyOfferDetailActivity through its companion createIntent,
 * passing the sale_id query value.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.batchbuy.activity.BatchBuyOfferDetailActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 求购预约发货
 *
 *           nice://batch_buy_offer_order
 */
@Route(value = "/batch_buy_offer_order$")
public class RouteBatchBuyOfferAdjust extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {

        String sale_id = "";
        try {
            // A missing sale_id gives null, which createIntent receives unchanged; the "" default
            // remains only if getQueryParameter throws, and that error is printed.
            sale_id = uri.getQueryParameter("sale_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return BatchBuyOfferDetailActivity.Companion.createIntent(listener.getContext(), sale_id);
    }

}
