/*
 * Resolves /bid_adjust_price_v3/<digits> to the BidAdjustPriceV3Activity_ Intent, passing the
 * route id as the bid id string.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.bid.v3.BidAdjustPriceV3Activity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调整出价3.0
 *
 * nice://bid_adjust_price_v3/:id
 */
@Route(value = "/bid_adjust_price_v3/(\\d+)")
public class RouteBidAdjustPriceV3 extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        long id = 0;
        try {
            // A failing getMatchResult is printed and leaves id at 0, so the page still opens with
            // bid id "0".
            id = getMatchResult(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", String.valueOf(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The id goes in as a decimal string, so 123 becomes "123".
        return BidAdjustPriceV3Activity_
                .intent(listener.getContext())
                .setBidId(String.valueOf(id))
                .get();
    }
}
