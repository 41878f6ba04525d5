/*
 * Opens TransferGoodsSearchActivity for /transfer_goods_search, passing the key query value as the
 * search key.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.transfergoodstool.activity.TransferGoodsSearchActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/transfer_goods_search$")
public class RouteMyTransferGoodsSearchList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String key = "";
        try {
            // If reading key throws, key keeps its empty-string start value and the search screen
            // still opens.
            key = getQueryParameterValue(uri, "key");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return TransferGoodsSearchActivity_.intentBuilder(listener.getContext()).key(key).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
