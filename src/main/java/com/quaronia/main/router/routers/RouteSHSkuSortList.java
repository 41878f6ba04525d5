/*
 * Builds an intent for SHSortListActivity_ from a sorted second-hand list link. goods_id and
 * size_id go into the shared SkuBuyNavigator params after a reset, as a SkuDetail and a SizePrice,
 * while from and page_type travel as intent extras. Unlike the list route, this one reads no stock
 * id or price, so those SizePrice fields are not set here.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.secondhandlist.SHSortListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_secondhand_sortlist$")
public class RouteSHSkuSortList extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {

        // 商品id
        String goodsId = "";
        try {
            // A missing or empty value leaves the "" default; the catch covers only failures of
            // getQueryParameter itself.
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
        // 页面来源
        String from = "";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("from"))) {
                from = uri.getQueryParameter("from");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 当前页面
        String pageType = "";
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("page_type"))) {
                pageType = uri.getQueryParameter("page_type");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SkuDetail skuDetail = new SkuDetail();
        // An empty goods id becomes 0; for example goods_id=88 gives 88.
        skuDetail.id = TextUtils.isEmpty(goodsId) ? 0 : Long.parseLong(goodsId);
        // The reset comes before the detail is set, so earlier navigator state is cleared first;
        // setSizePrice below then writes to the same params.
        SkuBuyNavigator.getInstance().reset()
                .getParams().setSkuDetail(skuDetail);

        SkuBuySize.SizePrice sizePrice = new SkuBuySize.SizePrice();
        sizePrice.sizeId = TextUtils.isEmpty(sizeId) ? 0 : Long.parseLong(sizeId);
        SkuBuyNavigator.getInstance()
                .getParams()
                .setSizePrice(sizePrice);

        // from and page_type are passed as "" when they are absent.
        return SHSortListActivity_.intentBuilder(listener
                .getContext())
                .from(from)
                .pageType(pageType)
                .get();
    }
}
