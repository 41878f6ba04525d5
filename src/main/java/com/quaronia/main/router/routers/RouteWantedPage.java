/*
 * Handles /wanted_page by forwarding the goods_id parameter, null when absent, to WantActivity_
 * through its shopId builder setter.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.detail.WantActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/wanted_page$")
public class RouteWantedPage extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String goodsId = uri.getQueryParameter("goods_id");
        return WantActivity_.intent(listener.getContext()).shopId(goodsId).get();
    }

}
