/*
 * Opens OwnActivity_ for one item. The goods_id query parameter becomes the builder's shopId with
 * no check, so a link without it passes null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.detail.OwnActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 我的晒单
 */
@Route("/owned_page$")
public class RouteOwnedPage extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String goodsId = uri.getQueryParameter("goods_id");
        return OwnActivity_.buildWithContext(this.listener.getContext())
                .shopId(goodsId)
                .get();
    }
}
