/*
 * Opens the flaw-type sort list, first storing a SkuDetail with the goods id and a SizePrice with
 * the size id in the shared SkuBuyNavigator params; only type "flaw" and from go into the Intent.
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

@Route("/sneaker_flaw_sortlist$")
public class RouteFlawSortList extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        // Empty-string defaults let an absent or unreadable parameter fall through to the zero ids
        // below.
        String goodsId = "";
        String sizeId = "";
        String from = "";
        try {
            if (!TextUtils.isEmpty(raw.getQueryParameter("goods_id"))) {
                goodsId = raw.getQueryParameter("goods_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(raw.getQueryParameter("size_id"))) {
                sizeId = raw.getQueryParameter("size_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(raw.getQueryParameter("from"))) {
                from = raw.getQueryParameter("from");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SkuDetail skuDetail = new SkuDetail();
        // An empty goods id becomes 0; a non-numeric one such as "abc" makes Long.parseLong throw
        // outside any try, so the exception escapes handle.
        skuDetail.id = TextUtils.isEmpty(goodsId) ? 0L : Long.parseLong(goodsId);
        // The SkuBuyNavigator singleton's params are set before the Intent is built, so they hold
        // this route's ids by the time it is returned.
        SkuBuyNavigator.getInstance().getParams().setSkuDetail(skuDetail);

        SkuBuySize.SizePrice sizePrice = new SkuBuySize.SizePrice();
        sizePrice.sizeId = TextUtils.isEmpty(sizeId) ? 0L : Long.parseLong(sizeId);
        SkuBuyNavigator.getInstance().getParams().setSizePrice(sizePrice);


        return SHSortListActivity_.intentBuilder(listener.getContext())
                .type("flaw")
                .from(from)
                .get();
    }
}
