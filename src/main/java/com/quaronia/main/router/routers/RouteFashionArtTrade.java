/*
 * Opens the art buy-size screen with goods_id and button_type copied from the query into extras of
 * the same names.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.buysize.ArtBuySizeActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/fashion_art_trade$")
public class RouteFashionArtTrade extends BaseRouter {

    @Override
    public Intent handle(Uri raw) {
        try {
            String goodId = raw.getQueryParameter("goods_id");
            String buttonType = raw.getQueryParameter("button_type");
            // Both parameters are required: if either is null or empty the handler returns null,
            // so goods_id=12 with no button_type yields no Intent.
            if (TextUtils.isEmpty(goodId) || TextUtils.isEmpty(buttonType)) {
                return null;
            }
            Intent intent = new Intent(this.listener.getContext(),ArtBuySizeActivity.class);
            intent.putExtra("goods_id", goodId);
            intent.putExtra("button_type", buttonType);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
