/*
 * Builds an intent for the new SKU record activity from a sneaker_deal_newrecord link. It reads
 * goods id, goods name and size id from the query, and the size id becomes the screen's initial
 * size. Any exception yields null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.record.NewSkuRecordActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_deal_newrecord$")
public class RouteSkuDealNewRecord extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        Intent intent = null;
        try {
            // Each parameter has its own catch, so one failure keeps the others. An absent
            // parameter becomes null, not the empty default.
            String goodsId = "";
            try {
                goodsId = uri.getQueryParameter("goods_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String goodsName = "";
            try {
                goodsName = uri.getQueryParameter("goods_name");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String sizeId = "";
            try {
                sizeId = uri.getQueryParameter("size_id");
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent = NewSkuRecordActivity_.intent(listener.getContext()).goodsId(goodsId).goodsName(goodsName).setInitSizeId(sizeId).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }
}
