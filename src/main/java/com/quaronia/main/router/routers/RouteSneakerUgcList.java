/*
 * Opens the user review list for a sku, choosing between two screen versions by a locally stored
 * flag.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.detail.ShopSkuUGCActivityV2_;
import com.quaronia.main.shop.detail.ShopSkuUGCActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.storage.LocalDataPrvdr;

/**
 * 鞋评列表
 */

@Route("/sneaker_user_show$")
public class RouteSneakerUgcList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        long skuId = 0;
        String source = "";
        try {
            // A non-numeric goods_id throws before source is read, so both fall back to their
            // defaults: goods_id=abc&source=feed opens with id 0 and an empty source.
            if (!TextUtils.isEmpty(uri.getQueryParameter("goods_id"))) {
                skuId = Long.parseLong(uri.getQueryParameter("goods_id"));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("source"))) {
                source = uri.getQueryParameter("source");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // KEY_SHOW_UGC_NEW_STYLE defaults to false, so the V2 screen opens only once the flag has
        // been stored as true; both builders get the same id and source.
        return LocalDataPrvdr.getBoolean("KEY_SHOW_UGC_NEW_STYLE", false) ?
                ShopSkuUGCActivityV2_.createBuilder(listener.getContext())
                        .withId(skuId).source(source).get()
                : ShopSkuUGCActivity_.createBuilder(listener.getContext())
                .withId(skuId).source(source).get();
    }
}
