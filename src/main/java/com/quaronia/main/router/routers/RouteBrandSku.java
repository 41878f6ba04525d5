/*
 * Handles sneaker brand links by filling a ShopBrand with the name, type_name and type_id query
 * values plus the matched number as id. It then returns the brand detail Intent carrying that
 * ShopBrand. Any exception is printed and yields null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.branddetail.BrandDetailActivity_;
import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route(
        value = "/sneaker_brand/(\\d+)"
)
public class RouteBrandSku  extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            ShopBrand shopBrand = new ShopBrand();
            String current_brand_name = BaseRouter.getQueryParameterValue(uri,"name");
            shopBrand.name = current_brand_name;
            shopBrand.typeName = BaseRouter.getQueryParameterValue(uri,"type_name");
            shopBrand.typeId = BaseRouter.getQueryParameterValue(uri,"type_id");
            // The id is set last, but any failure here still discards the partly filled ShopBrand
            // and returns null.
            shopBrand.id = getMatchResult(uri);
            return BrandDetailActivity_.intentBuilder(this.listener.getContext()).brand(shopBrand).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
