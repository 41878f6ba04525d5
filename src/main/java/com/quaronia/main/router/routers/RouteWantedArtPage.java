/*
 * Handles /wanted_page_art by passing the goods_id parameter to WantedArtActivity.createIntent.
 * goods_id is null when absent, and any exception makes the router return null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.detail.WantedArtActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/wanted_page_art$")
public class RouteWantedArtPage extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            String goodsId = uri.getQueryParameter("goods_id");
            return WantedArtActivity.createIntent(listener.getContext(), goodsId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}
