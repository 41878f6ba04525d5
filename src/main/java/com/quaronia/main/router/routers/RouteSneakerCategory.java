/*
 * Returns an SKU category activity intent for the category_id query value of a sneaker_category
 * link.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.category.SkuCategoryActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_category$")
public class RouteSneakerCategory extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String category_id = "";
        try {
            category_id = uri.getQueryParameter("category_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An absent category_id reaches the builder as null, because getQueryParameter replaced
        // the empty default.
        return SkuCategoryActivity_.createIntentBuilder(listener.getContext()).categoryId(category_id).get();
    }
}
