/*
 * Turns a URI matching the sneaker_all_rank route into an intent for SkuAllRankActivity_, passing
 * its type and rank query parameters as the activity's type and defaultRank.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.skurank.SkuAllRankActivity_;
import com.quaronia.router.core.Route;

import com.quaronia.router.api.BaseRouter;

/**
 * 鞋整体排行榜页
 *
 */
@Route(value = "/sneaker_all_rank$")
public class RouteSkuAllRank extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String rankName = "";
        try {
            // getQueryParameter returns null for an absent key, so the empty default is replaced
            // by null; the try only catches exceptions, such as those on a non-hierarchical URI.
            rankName = uri.getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String rankData = "";
        try {
            rankData = uri.getQueryParameter("rank");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SkuAllRankActivity_.intent(this.listener.getContext()).type(rankName).defaultRank(rankData).get();
    }
}
