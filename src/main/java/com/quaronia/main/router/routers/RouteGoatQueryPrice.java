/*
 * Hands the goods_id query parameter to GoatQueryPriceActivity.newIntent and returns the Intent it
 * builds.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.goat.rank.GoatQueryPriceActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/goat_query_price$")
public class RouteGoatQueryPrice extends BaseRouter{
    @Override
    public Intent handle(Uri raw) {
        // The empty default remains only if reading throws; an absent goods_id is passed on as
        // null.
        String goodsId = "";
        try {
            goodsId = raw.getQueryParameter("goods_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return GoatQueryPriceActivity.newIntent(listener.getContext(), goodsId);
    }
}
