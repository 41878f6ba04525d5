/*
 * Resolves the /batch_buy_offer_result route to an Intent keyed by the id query value.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.batchbuy.activity.BatchBuyOfferDetailActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 求购中求购
 * <p/>
 *
 * nice://batch_buy_offer_result
 */
@Route(value = "/batch_buy_offer_result$")
public class RouteBatchBuyOfferDetail extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {

        String id = "";
        try {
            // getQueryParameter returns the decoded first value, so id=a%20b gives "a b" and
            // id=1&id=2 gives "1"; an absent key gives null rather than "".
            id = uri.getQueryParameter("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same activity as batch_buy_offer_order, built via createDefaultIntent; id is forwarded
        // unchecked.
        return BatchBuyOfferDetailActivity.Companion.createDefaultIntent(listener.getContext(), id);
    }

}
