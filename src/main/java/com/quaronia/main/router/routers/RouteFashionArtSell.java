/*
 * Opens the art sell-size screen for the goods_id query parameter and builds nothing without one.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.sellsize.ArtSellSizeActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/fashion_art_sale$")
public class RouteFashionArtSell extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {

        try {
            String goodId = raw.getQueryParameter("goods_id");
            // A missing or empty goods_id yields null instead of an Intent, so no Intent is ever
            // built without an id.
            if (TextUtils.isEmpty(goodId)) {
                return null;
            }
            Intent intent = new Intent(this.listener.getContext(), ArtSellSizeActivity.class);
            intent.putExtra("goods_id", goodId);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
