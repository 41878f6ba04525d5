/*
 * Opens the brand rank screen for the brand id that getMatchResult takes from the path; any
 * exception while matching or building the intent is printed and yields null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.rank.BrandRankActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_rank/([0-9,]+)")
public class RouteSkuBrandRank extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            // 品牌id
            long id = getMatchResult(uri);
            return BrandRankActivity_.builder(listener.getContext()).brandId(id).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
