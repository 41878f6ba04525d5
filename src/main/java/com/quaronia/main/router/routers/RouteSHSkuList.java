/*
 * Turns a second-hand list link into an intent for SHListActivity_. It reads goods_id, size_id,
 * stock_id and price from the query. It then resets the shared SkuBuyNavigator and stores the
 * goods id in a SkuDetail and the size, stock and price in a SizePrice on the navigator's params.
 * The returned intent carries no extras, so these values reach the list screen only through the
 * navigator's params, and they are set before the intent is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.secondhandlist.SHListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 二手商品客户端路由：商品二手链接
 */
@Route("/sneaker_secondhand_list$")
public class RouteSHSkuList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        // 商品id
        String goodsId = "";
        try {
            // isEmpty is true both for a missing parameter (null) and for an empty value, so
            // goodsId keeps "" in either case; the catch only covers failures of getQueryParameter
            // itself, such as on an opaque URI.
            if (!TextUtils.isEmpty(uri.getQueryParameter("goods_id"))) {
                goodsId = uri.getQueryParameter("goods_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 尺码id
        String sizeId = "";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("size_id"))) {
                sizeId = uri.getQueryParameter("size_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String stockId = "";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("stock_id"))) {
                stockId = uri.getQueryParameter("stock_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 价格
        String price = "";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("price"))) {
                price = uri.getQueryParameter("price");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SkuDetail skuDetail = new SkuDetail();

        // An empty id maps to 0; for example goods_id=123 gives id 123.
        skuDetail.id = TextUtils.isEmpty(goodsId) ? 0 : Long.parseLong(goodsId);
        // reset() comes first in the chain, so the params filled here start from the navigator's
        // reset state; setSizePrice below writes to the same params without resetting again.
        SkuBuyNavigator.getInstance().reset()
                .getParams().setSkuDetail(skuDetail);

        SkuBuySize.SizePrice sizePrice = new SkuBuySize.SizePrice();
        sizePrice.sizeId = TextUtils.isEmpty(sizeId) ? 0 : Long.parseLong(sizeId);
        sizePrice.stockId = TextUtils.isEmpty(stockId) ? 0 : Long.parseLong(stockId);
        // The price is kept as the raw query string and is not parsed.
        sizePrice.price = price;
        SkuBuyNavigator.getInstance()
                .getParams()
                .setSizePrice(sizePrice);
        return SHListActivity_.intentBuilder(listener
                .getContext())
                .get();
    }

}
