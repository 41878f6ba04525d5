package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.record.SkuRecordActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_deal_record$")
public class RouteSkuDealRecord extends BaseRouter {

    /**
     * Reads five optional parameters, each in its own catch; an absent one reaches createIntent
     * as null, not "", because getQueryParameter returns null.
     */
    @Override
    public Intent handle(Uri uri) {
        Intent intent = null;
        try {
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
            String stockId = "";
            try {
                stockId = uri.getQueryParameter("stock_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String type = "";
            try {
                type = uri.getQueryParameter("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Argument order follows createIntent: goods id, name, size, stock, then type. Any
            // exception leaves intent null.
            intent = SkuRecordActivity.createIntent(listener.getContext(), goodsId, goodsName, sizeId, stockId, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }
}
